/*
 * Routes a view click to one of two static CustomAlertDialog handlers, chosen by the fixed bindId,
 * and passes along the dialog it was built with.
 */
package app.common.ui;

import android.view.View;

import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;

public final class CustomAlertDialogClickListener implements View.OnClickListener {
    public final int bindId;
    public final CustomAlertDialog dialog;

    public CustomAlertDialogClickListener(CustomAlertDialog dialog, int bindId) {
        this.bindId = bindId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only bindId 0 reaches the left-button handler; every other value, negatives included,
        // falls through to the right-button handler.
        switch (bindId) {
            case 0:
                CustomAlertDialog.onLeftButtonClick(dialog, view);
                return;
        }

        CustomAlertDialog.onRightButtonClick(dialog, view);
    }
}
