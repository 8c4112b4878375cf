/*
 * Runnable that applies one of four AmsConversations operations to a single conversation id, so
 * the work can be handed to an executor or thread. The opcode given at construction picks the
 * operation.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsConversations;

public final class ConversationActionRunnable implements Runnable {
    public final int opcode;
    public final AmsConversations conversations;
    public final String conversationId;

    public ConversationActionRunnable(AmsConversations conversations, String conversationId, int opcode) {
        this.opcode = opcode;
        this.conversations = conversations;
        this.conversationId = conversationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Opcodes 0, 1 and 2 select r, m and p. Any other value runs g, so an out-of-range opcode
        // still performs an operation rather than failing.
        switch (this.opcode) {
            case 0:
                AmsConversations.r(this.conversations, this.conversationId);
                return;
            case 1:
                AmsConversations.m(this.conversations, this.conversationId);
                return;
            case 2:
                AmsConversations.p(this.conversations, this.conversationId);
                return;
            default:
                AmsConversations.g(this.conversations, this.conversationId);
                return;
        }
    }
}
