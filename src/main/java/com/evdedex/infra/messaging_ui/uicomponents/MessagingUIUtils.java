/*
 * Every public show method follows the same path. It first checks that the brand's socket is ready
 * and that its conversation is active; if either check fails, it shows a toast and returns without
 * opening a dialog. Otherwise it opens a themed AlertDialog. The positive button calls the
 * matching Messaging action, turns any returned ActionFailureReason into a toast, and dismisses
 * the dialog. The negative button only dismisses the dialog.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import android.widget.Toast;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.ActionFailureReason;
import com.evdedex.messaging.Messaging;

/**
 * Shared conversation actions: marking a conversation as urgent or normal and closing the conversation.
 */

public class MessagingUIUtils {
    /**
     * Supplies both the connection and conversation state used by the checks and the actions the
     * dialogs trigger.
     */
    private Messaging messagingController;

    public MessagingUIUtils(Messaging messagingController) {
        this.messagingController = messagingController;
    }

    /**
     * A null reason means the action went through, so no toast appears. Reasons other than the
     * three handled cases also produce no toast.
     */
    private void showRelevantErrorIfNeeded(Context context, ActionFailureReason failReason) {
        if (failReason != null) {
            switch (failReason) {
                case NO_NETWORK:
                    showNoNetworkMessage(context);
                    break;
                case NOT_ACTIVE:
                    showActionNotAvailableMessage(context);
                    break;
                case POST_SURVEY_IN_PROGRESS:
                    showActionNotAvailableInDialogTypeMessage(context);
                    break;
            }
        }
    }

    private void showNoNetworkMessage(Context context) {
        Toast.makeText(context,R.string.lp_no_network_toast_message, Toast.LENGTH_LONG).show();
    }

    private void showActionNotAvailableInDialogTypeMessage(Context context) {
        Toast.makeText(context,R.string.lp_action_not_available_in_dialog_type_toast_message, Toast.LENGTH_LONG).show();
    }

    private void showActionNotAvailableMessage(Context context) {
        Toast.makeText(context,R.string.lp_no_action_not_available_toast_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns true if the action should be prevented. E.g. - socket is closed
     */
    private boolean checkActionAvailableMessage(String brandId, Context context) {
        // The socket is checked before conversation activity, so a brand that is both offline and
        // inactive shows only the no-network toast.
        if (!messagingController.mConnectionController.isSocketReady(brandId)) {
            showNoNetworkMessage(context);
            return true;
        } else if (!messagingController.amsConversations.isConversationActive(brandId)) {
            showActionNotAvailableMessage(context);
            return true;
        }
        return false;
    }

    // Ask to mark the conversation as urgent on the specified brand
    public void showMarkAsUrgentDialog(final Context context, final String conversationId, final String brandId) {
        // The check runs again when the user confirms, because the action itself may return
        // NO_NETWORK or NOT_ACTIVE if the state changed while the dialog was open.
        if (checkActionAvailableMessage(brandId, context)) {
            return;
        }

        new AlertDialog.Builder(context, R.style.LpAlertDialogCustom)
                .setCustomTitle(prepareDialogTitle(context, R.string.lp_mark_as_urgent_dialog_header))
                .setMessage(R.string.lp_mark_as_urgent_dialog_message)
                .setPositiveButton(R.string.lp_ok, (uiD, i) -> {
                    markAsUrgent(brandId, conversationId, context, uiD, i);
                })
                .setNegativeButton(R.string.lp_cancel, MessagingUIUtils::dismissUrgentDialog).show();
    }

    // Ask to mark the conversation as normal on the specified brand
    public void showMarkAsNormalDialog(final Context context, final String conversationId, final String brandId) {
        if (checkActionAvailableMessage(brandId, context)) {
            return;
        }

        new AlertDialog.Builder(context, R.style.LpAlertDialogCustom)
                .setCustomTitle(prepareDialogTitle(context, R.string.lp_dismiss_urgent_dialog_header))
                .setMessage(R.string.lp_dismiss_urgent_dialog_message)
                .setPositiveButton(R.string.lp_ok, (uiD, i) -> {
                    markAsNormal(brandId, conversationId, context, uiD, i);
                })
                .setNegativeButton(R.string.lp_cancel, MessagingUIUtils::dismissNormalDialog).show();
    }

    // Ask to close the conversation on the specified brand
    public void showResolveDialog(final Context context, final String brandId) {
        if (checkActionAvailableMessage(brandId, context)) {
            return;
        }
        // The custom title view comes from prepareDialogTitle, just as in the other two dialogs.
        new AlertDialog.Builder(context, R.style.LpAlertDialogCustom)
                .setCustomTitle(prepareDialogTitle(context, R.string.lp_end_conversation))
                .setTitle(R.string.lp_end_conversation)
                .setMessage(R.string.lp_mark_as_resolved_dialog_message)
                .setPositiveButton(R.string.lp_end, (uiD, i) -> {
                    resolveConversation(brandId, context, uiD, i);
                })
                .setNegativeButton(R.string.lp_cancel, MessagingUIUtils::dismissResolveDialog).show();
    }

    /**
     * Wraps the context in the LpDialogWindowTitle style so the TextView takes its look from that
     * theme. It pads the left, top and right sides with the dialog padding dimension and sets the
     * bottom to 0 so the message sits close under the title. getDimension returns pixels as a
     * float, which the cast truncates; for example, 16.75 becomes 16.
     */
    public static TextView prepareDialogTitle(Context context, int stringResId) {
        Context dialogContext = new ContextThemeWrapper(context, R.style.LpDialogWindowTitle);
        TextView titleView = new TextView(dialogContext, null, 0);
        int padding = (int)context.getResources().getDimension(R.dimen.lp_alert_dialog_padding);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setText(stringResId);
        return titleView;
    }

    /**
     * The outcome is reported before the dialog is dismissed, and the dialog is dismissed whether
     * the action failed or not.
     */
    private void markAsUrgent(String brandId, String conversationId, Context context, DialogInterface dialog, int which) {
        ActionFailureReason failReason = messagingController.markConversationAsUrgent(brandId, conversationId);
        showRelevantErrorIfNeeded(context, failReason);
        dialog.dismiss();
    }

    /**
     * Each negative button has its own static handler that only dismisses the dialog; none of them
     * touches the messaging controller.
     */
    private static void dismissUrgentDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void markAsNormal(String brandId, String conversationId, Context context, DialogInterface dialog, int which) {
        ActionFailureReason failReason = messagingController.markConversationAsNormal(brandId, conversationId);
        showRelevantErrorIfNeeded(context, failReason);
        dialog.dismiss();
    }

    private static void dismissNormalDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void resolveConversation(String brandId, Context context, DialogInterface dialog, int which) {
        // Ending the conversation goes through closeDialog with only the brand ID; no conversation
        // ID is passed.
        ActionFailureReason failReason = messagingController.closeDialog(brandId);
        showRelevantErrorIfNeeded(context, failReason);
        dialog.dismiss();
    }

    private static void dismissResolveDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
