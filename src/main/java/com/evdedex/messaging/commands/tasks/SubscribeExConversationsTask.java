/*
 * Subscribes over the socket to the brand's conversation updates since the last known update time,
 * and reports the response to the connection callback. The request is built only when the brand
 * has a non-empty originator id. Otherwise execute sends nothing and calls no callback.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.SubscribeExConversationsRequest;

public class SubscribeExConversationsTask extends BaseAmsSocketConnectionTask {

    protected final Messaging mController;

    public SubscribeExConversationsTask(Messaging messaging) {
        super();
        mController = messaging;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.i("SubscribeExConversationsTask", "Running SubscribeExConversation task...");
        String jwt = mController.getOriginatorId(mBrandId);

        if (!TextUtils.isEmpty(jwt)) {
            long updateTimeStamp = mController.mConnectionController.getLastUpdateTime(mBrandId);
            long clockDiff = mController.mConnectionController.getClockDiff(mBrandId);
            long updateFromTimeStamp = 0;

            // Zero means no earlier update, so the subscription starts from time 0. Otherwise the
            // stored time is shifted by the clock difference; for example, 1,000,500 minus a
            // difference of 500 gives 1,000,000.
            if (updateTimeStamp != 0) {
                updateFromTimeStamp = updateTimeStamp - clockDiff;
            }
            String accountUrl = mController.mAccountsController.getConnectionUrl(mBrandId);
            SubscribeExConversationsRequest subscribeExConversationsRequest = new SubscribeExConversationsRequest(
                    mController.mConnectionController,
                    updateFromTimeStamp,
                    mBrandId,
                    accountUrl,
                    jwt);

            subscribeExConversationsRequest.addCallback(new ResponseCallback<SubscribeExConversations.Response>() {

                @Override
                public void onSuccess(SubscribeExConversations.Response response) {
                    mCallback.onTaskSuccess();
                }

                @Override
                public void onError() {
                    // Any error is reported as a SUBSCRIBE failure with a fixed message, so no
                    // details from the response reach the callback.
                    mCallback.onTaskError(SocketTaskType.SUBSCRIBE, new Exception("SubscribeExConversationsTask"));
                }
            });

            // The callback is attached before sending, so a response cannot arrive with no
            // listener registered.
            SocketManager.getInstance().send(subscribeExConversationsRequest);
        }
    }
}
