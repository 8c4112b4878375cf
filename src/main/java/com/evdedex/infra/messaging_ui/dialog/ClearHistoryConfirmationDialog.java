/*
 * A confirmation dialog that clears the history of one brand. The brand id goes into the
 * fragment's arguments through newInstance and is read back when the dialog is built. So it
 * survives the dialog being recreated. Only the positive button acts: it has the controller clear
 * the messages of the brand's closed conversations. Cancel simply dismisses.
 */
package com.evdedex.infra.messaging_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;
import com.evdedex.messaging.MessagingFactory;

/**
 * Asks the consumer to confirm clearing the brand's history, then removes the messages of its
 * ended conversations from the phone.
 */
public class ClearHistoryConfirmationDialog extends DialogFragment {

    /**
     * ConversationFragment passes this tag to show() on its child fragment manager.
     */
    public static final String TAG = "ClearHistoryConfirmationDialog";
    private static final String BRAND_ID = "brand_id";

    public static ClearHistoryConfirmationDialog newInstance(String brandId) {
        Bundle args = new Bundle();
        args.putString(BRAND_ID, brandId);
        ClearHistoryConfirmationDialog dialog = new ClearHistoryConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The id comes from the arguments, not from a field, because a recreated dialog gets the
        // arguments back but not fields.
        String brandId = requireArguments().getString(BRAND_ID);
        return new AlertDialog.Builder(requireContext(), R.style.LpAlertDialogCustom)
                .setCustomTitle(MessagingUIUtils.prepareDialogTitle(requireContext(), R.string.lp_clear_history))
                .setMessage(R.string.lp_clear_history_dialog_message)
                .setPositiveButton(R.string.lp_clear, (dialog, which) -> clearHistory(brandId))
                .setNegativeButton(R.string.lp_cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Static, so the click only carries the brand id and touches no state of the dialog; the
     * controller comes from MessagingFactory.
     */
    private static void clearHistory(String brandId) {
        MessagingFactory.getInstance().getController().amsMessages.clearMessagesOfClosedConversations(brandId).execute();
    }
}
