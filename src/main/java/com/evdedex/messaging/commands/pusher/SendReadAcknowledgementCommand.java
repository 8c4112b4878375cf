package com.evdedex.messaging.commands.pusher;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.messaging.Messaging;

/**
 * The consumer read the dialog: its unread count (and the brand's notification) is cleared.
 */
public class SendReadAcknowledgementCommand implements Command {

    private final Messaging controller;
    private final String brandId;
    private final String dialogId;
    private final ICallback<String, Exception> callback;

    public SendReadAcknowledgementCommand(Messaging controller, String brandId, String dialogId, String conversationId,
                                          ICallback<String, Exception> callback) {
        this.controller = controller;
        this.brandId = brandId;
        this.dialogId = dialogId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        GetUnreadMessagesCountCommand.clearDialog(dialogId);
        new ClearUnreadMessagesCountCommand(controller, brandId, callback).execute();
    }
}
