/*
 * Runnable that runs one of three AmsMessages updates with a timestamp and one further value,
 * whose type depends on the opcode.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class MessageTimestampRunnable implements Runnable {
    public final int opcode;
    public final AmsMessages messages;
    public final long timestamp;
    /**
     * Holds a String for opcodes 0 and 1, or a MessageState for the default branch; run() casts it
     * to match.
     */
    public final Object message;

    /**
     * Fixes opcode 0, so this instance always holds a String. The general constructor below
     * accepts any Object together with an explicit opcode.
     */
    public MessageTimestampRunnable(AmsMessages messages, long timestamp, String message) {
        this.opcode = 0;
        this.messages = messages;
        this.timestamp = timestamp;
        this.message = message;
    }

    public MessageTimestampRunnable(AmsMessages messages, Object message, long timestamp, int opcode) {
        this.opcode = opcode;
        this.messages = messages;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                AmsMessages.c(this.messages, this.timestamp, (String) this.message);
                return;
            case 1:
                AmsMessages.j(this.messages, this.timestamp, (String) this.message);
                return;
            default:
                // This branch passes the state before the timestamp, unlike the other two
                // branches.
                AmsMessages.h(this.messages, (MessagingChatMessage.MessageState) this.message, this.timestamp);
                return;
        }
    }
}
