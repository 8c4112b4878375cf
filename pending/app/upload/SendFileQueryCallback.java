/*
 * Database result callback tied to a SendFileCommand; it passes the result to one of two static
 * helpers chosen by opcode.
 */
package app.upload;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.commands.SendFileCommand;

public final class SendFileQueryCallback implements DataBaseCommand.QueryCallback {
    public final int opcode;
    public final SendFileCommand command;

    public SendFileQueryCallback(SendFileCommand command, int opcode) {
        this.opcode = opcode;
        this.command = command;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object obj) {
        int opcode = this.opcode;
        SendFileCommand sendFileCommand = this.command;
        // Opcode 0 expects a Long and calls c. Any other opcode casts the result to Void, so only
        // null gets past that cast without a ClassCastException.
        switch (opcode) {
            case 0:
                SendFileCommand.c(sendFileCommand, (Long) obj);
                return;
            default:
                SendFileCommand.b(sendFileCommand, (Void) obj);
                return;
        }
    }
}
