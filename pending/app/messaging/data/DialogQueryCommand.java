/*
 * Database query command that looks up data for one dialog id through one of five AmsDialogs
 * methods and returns that method's value as the query result.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsDialogs;

public final class DialogQueryCommand implements DataBaseCommand.QueryCommand {
    public final int opcode;
    public final AmsDialogs dialogs;
    public final String dialogId;

    public DialogQueryCommand(AmsDialogs dialogs, String dialogId, int opcode) {
        this.opcode = opcode;
        this.dialogs = dialogs;
        this.dialogId = dialogId;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        // Opcodes 0 to 3 map to u, o, h and p. Every other value, such as 4 or -1, falls to f.
        switch (this.opcode) {
            case 0:
                return AmsDialogs.u(this.dialogs, this.dialogId);
            case 1:
                return AmsDialogs.o(this.dialogs, this.dialogId);
            case 2:
                return AmsDialogs.h(this.dialogs, this.dialogId);
            case 3:
                return AmsDialogs.p(this.dialogs, this.dialogId);
            default:
                return AmsDialogs.f(this.dialogs, this.dialogId);
        }
    }
}
