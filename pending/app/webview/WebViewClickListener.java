/*
 * Forwards clicks in the custom web view activity, with the activity and the clicked view. Kind 0
 * goes to CustomWebViewActivity.forwardBackClick and every other code goes to forwardChatClick.
 */
package app.webview;

import android.view.View;

import com.rentatro.inc.lifeatwork.common.webview.CustomWebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    /**
     * The same activity instance is passed to both handlers and is fixed at construction, so one
     * listener object serves only that activity.
     */
    public final CustomWebViewActivity activity;

    public WebViewClickListener(CustomWebViewActivity webViewActivity, int kind) {
        this.kind = kind;
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CustomWebViewActivity customWebViewActivity = this.activity;
        switch (kind) {
            case 0:
                CustomWebViewActivity.forwardBackClick(customWebViewActivity, view);
                return;
            default:
                CustomWebViewActivity.forwardChatClick(customWebViewActivity, view);
                return;
        }
    }
}
