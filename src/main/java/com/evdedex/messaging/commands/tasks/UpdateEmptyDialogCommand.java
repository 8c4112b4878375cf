/*
 * Completes a messages query for a dialog without sending anything: it saves an empty message list
 * for the dialog and reports the save's outcome.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.ICallback;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.BasicQueryMessagesCommand;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;

public class UpdateEmptyDialogCommand extends BasicQueryMessagesCommand {

    public UpdateEmptyDialogCommand(Messaging controller, String dialogId,
                                    String brandId, String requestId, boolean updateUI) {
        super(controller, dialogId, brandId, requestId, updateUI);
    }

    @Override
    public void execute() {
        // The outcome of the save decides success. mResponseCallBack may be null, and then both
        // outcomes go unreported.
        controller.amsDialogs.saveMessagesResult(dialogId, new ArrayList<>(), true, mUpdateUI, new ICallback<Dialog, Exception>() {
            @Override
            public void onSuccess(Dialog callbackObject) {
                if (mResponseCallBack != null) {
                    mResponseCallBack.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mResponseCallBack != null) {
                    // A save failure is reported as a QUERY_MESSAGES error with a fixed message;
                    // the exception from the save is not passed on.
                    mResponseCallBack.onTaskError(SocketTaskType.QUERY_MESSAGES, new Exception("unexpected QueryMessages"));
                }

            }
        });
    }
}
