package com.evdedex.messaging.commands.pusher;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.messaging_ui.notification.NotificationController;
import com.evdedex.messaging.Messaging;

/**
 * Clears the brand's unread-messages count and its notification.
 */
public class ClearUnreadMessagesCountCommand implements Command {

    private final Messaging controller;
    private final String brandId;
    private final ICallback<String, Exception> callback;

    public ClearUnreadMessagesCountCommand(Messaging controller, String brandId, ICallback<String, Exception> callback) {
        this.controller = controller;
        this.brandId = brandId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        NotificationController.instance.clearMessagesForBrand(controller.getApplicationContext(), brandId);
        if (callback != null) {
            callback.onSuccess(brandId);
        }
    }
}
