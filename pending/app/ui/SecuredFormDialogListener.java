/*
 * Passes every button press of a dialog straight to SecuredFormFragment.b with the dialog and
 * button index, and keeps no state of its own.
 */
package app.ui;

import android.content.DialogInterface;

import com.evdedex.infra.messaging_ui.fragment.SecuredFormFragment;

public final class SecuredFormDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SecuredFormFragment.b(dialogInterface, which);
    }
}
