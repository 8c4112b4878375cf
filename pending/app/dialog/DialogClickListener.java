/*
 * Routes a dialog button press to one of three static handlers. The target object is typed loosely
 * so one class can carry a String, a ConversationFragment or a SecuredFormFragment. The kind code
 * tells onClick which cast to apply before it forwards the dialog and the pressed button.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evdedex.infra.messaging_ui.dialog.ClearHistoryConfirmationDialog;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.messaging_ui.fragment.SecuredFormFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    /**
     * Its runtime type has to agree with kind: a String for 0, a ConversationFragment for 1 and a
     * SecuredFormFragment for any other code. If it does not, the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ClearHistoryConfirmationDialog.b((String) target, dialog, which);
                return;
            case 1:
                ConversationFragment.e((ConversationFragment) target, dialog, which);
                return;
            default:
                SecuredFormFragment.a((SecuredFormFragment) target, dialog, which);
                return;
        }
    }
}
