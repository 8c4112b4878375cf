/*
 * Turns a call about one conversation into a Runnable. Each instance captures an activity, a
 * conversation id and a kind code, and run passes the activity and id to ConversationActivity.g
 * for kind 0 or ConversationActivity.j for any other code.
 */
package app.conversation;

import com.evdedex.infra.messaging_ui.ConversationActivity;

public final class ConversationRunnable implements Runnable {
    // Selects which handler is run.
    public final int kind;
    public final ConversationActivity activity;
    public final String conversationId;

    public ConversationRunnable(ConversationActivity activity, String conversationId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String conversationId = this.conversationId;
        ConversationActivity conversationActivity = this.activity;
        // All three fields are final and read fresh on each run, so the same runnable can be run
        // repeatedly and always targets the same activity and conversation.
        switch (kind) {
            case 0:
                ConversationActivity.g(conversationActivity, conversationId);
                return;
            default:
                ConversationActivity.j(conversationActivity, conversationId);
                return;
        }
    }
}
