/*
 * Handles pending messages for a brand on connection. It first schedules a resend of all pending
 * messages through SynchronizedAmsConnectionUpdateCallback with a TaskDispatchRunnable built from
 * this task. It then marks pending conversations and dialogs as failed, reports success and sends
 * the brand's pending conversation messages. runResendPendingMessages is the static entry into
 * resendPendingMessages.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;

public class HandlePendingMessagesTask extends BaseAmsSocketConnectionTask {

    private AmsConversations amsConversations;
    private AmsDialogs amsDialogs;

    private AmsMessages amsMessages;
    private ConnectionsController mConnectionController;

    public HandlePendingMessagesTask(Messaging messaging) {
        this.amsMessages = messaging.amsMessages;
        this.amsConversations = messaging.amsConversations;
        this.amsDialogs = messaging.amsDialogs;
        this.mConnectionController = messaging.mConnectionController;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d("HandlePendingMessagesTask", "Running mark all pending messages as failed task...");
        final TaskDispatchRunnable resendTaskDispatchRunnable = new TaskDispatchRunnable(this, 3);
        //* resend all pending messages once the connection update is synchronized
        new SynchronizedAmsConnectionUpdateCallback(mConnectionController, mBrandId, resendTaskDispatchRunnable).execute();

        // Conversations are marked failed before dialogs, and both before success is reported.
        amsConversations.markAllPendingConversationsAsFailed(mBrandId);
        amsDialogs.markPendingDialogsAsFailed(mBrandId);
        // Success is reported before sendPendingMessage, so that work does not delay the next
        // task.
        mCallback.onTaskSuccess();

        //* send the pending conversation messages of this brand
        amsConversations.sendPendingMessage(mBrandId);
    }

    private void resendPendingMessages(){
        amsMessages.resendAllPendingMessages(mBrandId);
    }

    public static void runResendPendingMessages(HandlePendingMessagesTask handlePendingMessagesTask) {
        handlePendingMessagesTask.resendPendingMessages();
    }
}
