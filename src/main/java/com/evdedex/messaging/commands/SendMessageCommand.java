package com.evdedex.messaging.commands;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.Command;
import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * The consumer sends a text: it is stored (and shown) at once, then sent in the open dialog. With no
 * open conversation, a new one is requested and the text waits for it (QUEUED while offline).
 */
public class SendMessageCommand implements Command {

    private final Messaging controller;
    private final String targetId;
    private final String brandId;
    private final String message;
    private final DeliveryStatusUpdateInfo info;

    public SendMessageCommand(Messaging controller, String targetId, String brandId, String message, DeliveryStatusUpdateInfo info) {
        this.controller = controller;
        this.targetId = targetId;
        this.brandId = brandId;
        this.message = message;
        this.info = info;
    }

    @Override
    public void execute() {
        DataBaseExecutor.execute(this::send);
    }

    private void send() {
        Dialog dialog = controller.getOpenDialog(targetId);
        boolean open = dialog != null;
        // the open conversation is the temporary one of a request
        boolean requested = open && !controller.amsConversations.isConversationActive(targetId);
        boolean socketReady = controller.mConnectionController.isSocketReady(brandId);
        MessagingChatMessage.MessageState state = open || socketReady ? MessagingChatMessage.MessageState.PENDING
                : MessagingChatMessage.MessageState.QUEUED;
        String dialogId = open ? dialog.getDialogId() : AmsDialogs.TEMP_DIALOG_ID;
        MessagingChatMessage chatMessage = new MessagingChatMessage(controller.getOriginatorId(brandId), message, System.currentTimeMillis(),
                dialogId, UniqueID.createUniqueMessageEventId(), MessagingChatMessage.MessageType.CONSUMER, state, -1, "text/plain",
                DBEncryptionService.getAppEncryptionVersion());
        if (info != null) {
            chatMessage.setMetadata(info.getMetadata().toString());
        }
        controller.amsMessages.addMessage(chatMessage, true).executeSynchronously();
        if (open && !requested) {
            controller.sendMessageRequest(targetId, brandId, dialog, chatMessage, info);
        } else if (!open && socketReady) {
            controller.requestNewConversation(targetId, brandId);
        }
    }
}
