package webview;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.home.thirdparty.ThirdPartyWebView;

/**
 * Lambda-style click listener that forwards clicks to the {@link ThirdPartyWebView} handler chosen by {@code selector}.
 */
public final class WebViewClickListener implements View.OnClickListener {
  public final ThirdPartyWebView webView;

  public final int selector;

  /**
   * Each listener is bound to one handler when it is built; selector 0 goes back, and any other
   * value reloads.
   */
  public WebViewClickListener(ThirdPartyWebView webView, int selector) {
    this.selector = selector;
    this.webView = webView;
  }

  @Override
  public final void onClick(View it) {
    // The clicked view is passed along, so the handler gets both the web view and the click
    // source.
    switch (this.selector) {
      case 0: {
        ThirdPartyWebView.onBackClick(this.webView, it);
      } break;
      default: {
        ThirdPartyWebView.onReloadClick(this.webView, it);
      }
    }
  }
}
