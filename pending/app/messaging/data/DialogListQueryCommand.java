/*
 * Database query command over a whole AmsDialogs store with no further arguments. Opcode 0 returns
 * the result of AmsDialogs.a, and any other opcode returns the result of AmsDialogs.n.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsDialogs;

public final class DialogListQueryCommand implements DataBaseCommand.QueryCommand {
    public final int opcode;
    public final AmsDialogs dialogs;

    public DialogListQueryCommand(AmsDialogs dialogs, int opcode) {
        this.opcode = opcode;
        this.dialogs = dialogs;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        switch (this.opcode) {
            case 0:
                return AmsDialogs.a(this.dialogs);
            default:
                return AmsDialogs.n(this.dialogs);
        }
    }
}
