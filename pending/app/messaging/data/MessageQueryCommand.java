/*
 * Serves as both query and callback on an AmsMessages store. query() calls n, C or p according to
 * the opcode, and onResult() passes the result as a Boolean to AmsMessages.b whatever the opcode.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsMessages;

public final class MessageQueryCommand implements DataBaseCommand.QueryCommand, DataBaseCommand.QueryCallback {
    public final int opcode;
    public final AmsMessages messages;

    public MessageQueryCommand(AmsMessages messages, int opcode) {
        this.opcode = opcode;
        this.messages = messages;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object value) {
        // The Boolean cast applies under every opcode, so each query branch must return a Boolean
        // or null.
        AmsMessages.b(this.messages, (Boolean) value);
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        switch (this.opcode) {
            case 0:
                return AmsMessages.n(this.messages);
            case 1:
                return AmsMessages.C(this.messages);
            default:
                return AmsMessages.p(this.messages);
        }
    }
}
