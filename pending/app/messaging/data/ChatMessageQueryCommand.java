/*
 * One object serves both as the query a DataBaseCommand runs and as the callback for its result.
 * query() calls one of two AmsMessages methods chosen by opcode. onResult() passes the returned
 * MessagingChatMessage to AmsMessages.z, together with the same id, timestamp and opcode.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class ChatMessageQueryCommand implements DataBaseCommand.QueryCallback, DataBaseCommand.QueryCommand {
    public final int opcode;
    public final AmsMessages messages;
    public final long timestamp;
    public final String messageId;

    /**
     * Fixes opcode 1, so query() takes the default branch. Taking the timestamp before the id is
     * what sets this overload apart from the one that fixes opcode 0.
     */
    public ChatMessageQueryCommand(AmsMessages messages, long timestamp, String messageId) {
        this.opcode = 1;
        this.messages = messages;
        this.timestamp = timestamp;
        this.messageId = messageId;
    }

    public ChatMessageQueryCommand(AmsMessages messages, String messageId, int opcode, long timestamp) {
        this.messages = messages;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.opcode = opcode;
    }

    /**
     * Fixes opcode 0, so query() calls AmsMessages.m.
     */
    public ChatMessageQueryCommand(AmsMessages messages, String messageId, long timestamp) {
        this.opcode = 0;
        this.messages = messages;
        this.messageId = messageId;
        this.timestamp = timestamp;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public void onResult(Object obj) {
        // The cast accepts null, but a result of another type throws ClassCastException here.
        AmsMessages.z(this.messages, this.messageId, this.timestamp, this.opcode, (MessagingChatMessage) obj);
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public Object query() {
        switch (opcode) {
            case 0:
                return AmsMessages.m(messages, timestamp, messageId);
            default:
                return AmsMessages.a(messages, timestamp, messageId);
        }
    }
}
