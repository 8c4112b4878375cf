/*
 * A plain notice with a single OK button, shown in place of the clear-history confirmation while
 * the brand's conversation is still open. It takes no arguments.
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

/**
 * Tells the consumer that the history can't be cleared while a conversation is open.
 */
public class ConversationIsActiveWarningDialog extends DialogFragment {

    /**
     * The tag under which ConversationFragment shows this dialog on its child fragment manager.
     */
    public static final String TAG = "ConversationIsActiveWarningDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), R.style.LpAlertDialogCustom)
                .setCustomTitle(MessagingUIUtils.prepareDialogTitle(requireContext(), R.string.lp_clear_history))
                .setMessage(R.string.lp_clear_history_conversation_active_message)
                .setPositiveButton(R.string.lp_ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
