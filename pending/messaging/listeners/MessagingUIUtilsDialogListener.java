/*
 * Forwards dialog button clicks to one of two static MessagingUIUtils handlers, chosen by the
 * selector fixed at construction, along with the title, message and context captured when the
 * listener was built.
 */
package messaging.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;

public final class MessagingUIUtilsDialogListener implements DialogInterface.OnClickListener {
    // Chooses which MessagingUIUtils handler the dialog click is forwarded to.
    public final int selector;
    public final MessagingUIUtils utils;
    public final String title;
    public final String message;
    public final Context context;

    public MessagingUIUtilsDialogListener(MessagingUIUtils utils, String title, String message, Context context, int selector) {
        this.selector = selector;
        this.utils = utils;
        this.title = title;
        this.message = message;
        this.context = context;
    }

    /**
     * The dialog and the which button code from the platform are appended after the captured
     * values, so the handler receives both.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                MessagingUIUtils.f(utils, title, message, context, dialog, which);
                break;
            default:
                MessagingUIUtils.c(utils, title, message, context, dialog, which);
                break;
        }
    }
}
