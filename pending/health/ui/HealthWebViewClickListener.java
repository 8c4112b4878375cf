/*
 * Click listener for the health web view screen that either reloads or closes it, depending on the
 * kind given at construction.
 */
package health.ui;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.health.FragmentHealthWebView;

public final class HealthWebViewClickListener implements View.OnClickListener {
    public final int kind;

    public final FragmentHealthWebView webView;

    public HealthWebViewClickListener(FragmentHealthWebView fragmentHealthWebView, int i) {
        this.kind = i;
        this.webView = fragmentHealthWebView;
    }

    @Override
    public final void onClick(View view) {
        FragmentHealthWebView fragmentHealthWebView = this.webView;
        // Kind 0 reloads; every other value closes the web view.
        switch (this.kind) {
            case 0:
                FragmentHealthWebView.reloadWebView(fragmentHealthWebView, view);
                return;
            default:
                FragmentHealthWebView.closeWebView(fragmentHealthWebView, view);
                return;
        }
    }
}
