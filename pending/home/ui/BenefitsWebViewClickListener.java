/*
 * Click listener for the benefits web view screen that runs either the back or the reload handler,
 * picked by a fixed kind.
 */
package home.ui;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.home.FragmentBenefitsWebView;

public final class BenefitsWebViewClickListener implements View.OnClickListener {
    public final int kind;

    public final FragmentBenefitsWebView webView;

    public BenefitsWebViewClickListener(FragmentBenefitsWebView fragmentBenefitsWebView, int i) {
        this.kind = i;
        this.webView = fragmentBenefitsWebView;
    }

    @Override
    public final void onClick(View view) {
        FragmentBenefitsWebView fragmentBenefitsWebView = this.webView;
        // Kind 0 goes back; any other value reloads the page.
        switch (this.kind) {
            case 0:
                FragmentBenefitsWebView.onBackClick(fragmentBenefitsWebView, view);
                return;
            default:
                FragmentBenefitsWebView.onReloadClick(fragmentBenefitsWebView, view);
                return;
        }
    }
}
