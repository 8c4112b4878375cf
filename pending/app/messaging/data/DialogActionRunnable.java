/*
 * Runnable that runs one of two AmsDialogs operations on a dialog id: opcode 0 calls b and any
 * other opcode calls m. The id is passed through unchanged, null included.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsDialogs;

public final class DialogActionRunnable implements Runnable {
    public final int opcode;
    public final AmsDialogs dialogs;
    public final String dialogId;

    public DialogActionRunnable(AmsDialogs dialogs, String dialogId, int opcode) {
        this.opcode = opcode;
        this.dialogs = dialogs;
        this.dialogId = dialogId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                AmsDialogs.b(this.dialogs, this.dialogId);
                return;
            default:
                AmsDialogs.m(this.dialogs, this.dialogId);
                return;
        }
    }
}
