/*
 * Writes the resolved-dialog divider into the message store through the controller, one per
 * dialog, and waits on each store call with executeSynchronously.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.Messaging;

/**
 * Dialog helpers of the messaging controller.
 */
public class DialogUtils {

    private final Messaging controller;

    public DialogUtils(Messaging controller) {
        this.controller = controller;
    }

    /**
     * Adds the system line that tells who ended the dialog (sequence -2), once per dialog; runs on
     * the database thread.
     */
    public void addClosedDialogDivider(String brandId, Dialog dialog, String assignedAgentId, CloseReason closeReason,
                                       boolean updateUI, ICallback<Long, Exception> callback) {
        // Checking first keeps a repeated close notice from adding a second divider; returning
        // here also skips the callback.
        Boolean added = controller.amsMessages.isResolveMessageForDialogAdded(dialog.getDialogId()).executeSynchronously();
        if (Boolean.TRUE.equals(added)) {
            return;
        }
        // Only a CONSUMER close picks the consumer text; any other reason, null included, picks
        // the agent text.
        int textId = closeReason == CloseReason.CONSUMER ? R.string.lp_resolve_message_consumer : R.string.lp_resolve_message_agent;
        String text = controller.getApplicationContext().getString(textId);
        // An end time of 0 or -1 falls back to the current time.
        long time = dialog.getEndTimestamp() > 0 ? dialog.getEndTimestamp() : System.currentTimeMillis();
        // The event id is the dialog id plus -resolved, e.g. d1-resolved for dialog d1.
        MessagingChatMessage divider = new MessagingChatMessage(assignedAgentId, text, time, dialog.getDialogId(),
                dialog.getDialogId() + "-resolved", MessagingChatMessage.MessageType.SYSTEM_RESOLVED,
                MessagingChatMessage.MessageState.RECEIVED, -2, "text/plain", EncryptionVersion.NONE);
        long rowId = controller.amsMessages.addMessage(divider, updateUI).executeSynchronously();
        if (callback != null) {
            callback.onSuccess(rowId);
        }
    }
}
