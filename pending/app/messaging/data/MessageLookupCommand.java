/*
 * Database query command that looks up data for one message id in an AmsMessages store through one
 * of six static methods chosen by opcode.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsMessages;

public final class MessageLookupCommand implements DataBaseCommand.QueryCommand {
    public final int opcode;
    public final AmsMessages messages;
    public final String messageId;

    public MessageLookupCommand(AmsMessages messages, String messageId, int opcode) {
        this.opcode = opcode;
        this.messages = messages;
        this.messageId = messageId;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        // Opcodes 0 to 4 select t, A, q, i and v, and any other value selects g. Each branch
        // receives the same store and id, so only the method differs.
        switch (this.opcode) {
            case 0:
                return AmsMessages.t(this.messages, this.messageId);
            case 1:
                return AmsMessages.A(this.messages, this.messageId);
            case 2:
                return AmsMessages.q(this.messages, this.messageId);
            case 3:
                return AmsMessages.i(this.messages, this.messageId);
            case 4:
                return AmsMessages.v(this.messages, this.messageId);
            default:
                return AmsMessages.g(this.messages, this.messageId);
        }
    }
}
