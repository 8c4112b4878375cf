/*
 * Runnable that applies a MessagingChatMessage.MessageState to a message id in an AmsMessages
 * store.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class MessageStateRunnable implements Runnable {
    public final int opcode;
    public final AmsMessages messages;
    public final MessagingChatMessage.MessageState state;
    public final String messageId;

    /**
     * The constructor takes the id before the state, but both called methods receive the state
     * before the id.
     */
    public MessageStateRunnable(AmsMessages messages, String messageId, MessagingChatMessage.MessageState state, int opcode) {
        this.opcode = opcode;
        this.messages = messages;
        this.state = state;
        this.messageId = messageId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Opcode 0 calls r; any other opcode calls k with the same arguments.
        switch (this.opcode) {
            case 0:
                AmsMessages.r(this.messages, this.state, this.messageId);
                return;
            default:
                AmsMessages.k(this.messages, this.state, this.messageId);
                return;
        }
    }
}
