/*
 * Runnable that applies a Dialog to an AmsDialogs store. Opcode 0 calls l and any other opcode
 * calls j; both receive the store and the dialog captured at construction.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;

public final class DialogUpdateRunnable implements Runnable {
    public final int opcode;
    public final AmsDialogs dialogs;
    public final Dialog dialog;

    public DialogUpdateRunnable(AmsDialogs dialogs, Dialog dialog, int opcode) {
        this.opcode = opcode;
        this.dialogs = dialogs;
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                AmsDialogs.l(this.dialogs, this.dialog);
                return;
            default:
                AmsDialogs.j(this.dialogs, this.dialog);
                return;
        }
    }
}
