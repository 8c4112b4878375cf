/*
 * Forwards clicks from a feedback fragment's views to one of three static FeedbackFragment
 * methods, passing the fragment and the clicked view. Kind 0 selects a, kind 1 selects c, and any
 * other code selects b.
 */
package app.ui;

import android.view.View;

import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int kind) {
        this.kind = kind;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FeedbackFragment feedbackFragment = this.fragment;
        // The default branch catches every unmatched code, so any value other than 0 or 1, such as
        // 2 or -1, goes to b.
        switch (kind) {
            case 0:
                FeedbackFragment.a(feedbackFragment, view);
                return;
            case 1:
                FeedbackFragment.c(feedbackFragment, view);
                return;
            default:
                FeedbackFragment.b(feedbackFragment, view);
                return;
        }
    }
}
