/*
 * One click listener class serves several views of a conversation screen. Each instance stores a
 * ConversationActivity and a kind code fixed at construction, and onClick passes the clicked view
 * to one of five static ConversationActivity methods chosen by that code.
 */
package app.conversation;

import android.view.View;

import com.evdedex.infra.messaging_ui.ConversationActivity;

public final class ConversationClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    public final ConversationActivity activity;

    public ConversationClickListener(ConversationActivity conversationActivity, int kind) {
        this.kind = kind;
        this.activity = conversationActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConversationActivity conversationActivity = this.activity;
        // Codes 0 to 3 map to h, f, e and d in that order. Any other value, including negative
        // ones, falls through to k, so an unexpected code still reaches a handler rather than
        // failing.
        switch (kind) {
            case 0:
                ConversationActivity.h(conversationActivity, view);
                return;
            case 1:
                ConversationActivity.f(conversationActivity, view);
                return;
            case 2:
                ConversationActivity.e(conversationActivity, view);
                return;
            case 3:
                ConversationActivity.d(conversationActivity, view);
                return;
            default:
                ConversationActivity.k(conversationActivity, view);
                return;
        }
    }
}
