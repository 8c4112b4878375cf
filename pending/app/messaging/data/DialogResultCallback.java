/*
 * Database result callback that hands the result, together with a stored ICallback, to a static
 * helper picked by opcode.
 */
package app.messaging.data;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogUtils;

public final class DialogResultCallback implements DataBaseCommand.QueryCallback {
    public final int opcode;
    public final ICallback callback;

    public DialogResultCallback(ICallback callback, int opcode) {
        this.opcode = opcode;
        this.callback = callback;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object value) {
        // Opcode 0 reads the result as a Dialog for AmsDialogs.q. Any other opcode reads it as a
        // Long for DialogUtils.c, so the paired query must return that type.
        switch (this.opcode) {
            case 0:
                AmsDialogs.q(this.callback, (Dialog) value);
                return;
            default:
                DialogUtils.c(this.callback, (Long) value);
                return;
        }
    }
}
