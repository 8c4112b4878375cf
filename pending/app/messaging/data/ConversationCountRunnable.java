/*
 * Runnable that passes a conversation id and an integer count to AmsConversations. Opcode 0 calls
 * l and any other opcode calls k, both with the same arguments.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsConversations;

public final class ConversationCountRunnable implements Runnable {
    public final int opcode;
    public final AmsConversations conversations;
    public final String conversationId;
    /**
     * Forwarded unchanged: nothing here checks the range, so zero or negative counts reach the
     * callee as given.
     */
    public final int count;

    public ConversationCountRunnable(AmsConversations conversations, String conversationId, int count, int opcode) {
        this.opcode = opcode;
        this.conversations = conversations;
        this.conversationId = conversationId;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                AmsConversations.l(this.conversations, this.conversationId, this.count);
                return;
            default:
                AmsConversations.k(this.conversations, this.conversationId, this.count);
                return;
        }
    }
}
