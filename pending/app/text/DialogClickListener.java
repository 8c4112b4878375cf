/*
 * Serves as one DialogInterface.OnClickListener for several dialogs. The bindId fixed at
 * construction picks which static handler gets the dialog and the clicked button index, and the
 * listener holds no other state.
 */
package app.text;

import android.content.DialogInterface;

import com.rentatro.inc.lifeatwork.common.utils.AlertUtils;
import com.rentatro.inc.lifeatwork.common.utils.ExtensionFunctionsKt;
import com.evdedex.infra.messaging_ui.dialog.ClearHistoryConfirmationDialog;
import com.evdedex.infra.messaging_ui.dialog.ConversationIsActiveWarningDialog;
import com.evdedex.infra.messaging_ui.dialog.NewUserDialog;
import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int bindId;

    public DialogClickListener(int bindId) {
        this.bindId = bindId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Values 0 through 6 each map to their own handler and return at once, so only one handler
        // runs per click; any other bindId, such as 7 or -1, reaches MessagingUIUtils.b after the
        // switch.
        switch (bindId) {
            case 0:
                AlertUtils.dismissDialog(dialogInterface, i);
                return;
            case 1:
                ExtensionFunctionsKt.onAlertButtonClicked(dialogInterface, i);
                return;
            case 2:
                ClearHistoryConfirmationDialog.a(dialogInterface, i);
                return;
            case 3:
                ConversationIsActiveWarningDialog.a(dialogInterface, i);
                return;
            case 4:
                NewUserDialog.a(dialogInterface, i);
                return;
            case 5:
                MessagingUIUtils.a(dialogInterface, i);
                return;
            case 6:
                MessagingUIUtils.e(dialogInterface, i);
                return;
        }

        MessagingUIUtils.b(dialogInterface, i);
    }
}
