/*
 * Sends a clock request over the socket to the brand's connection URL and turns the reply into
 * task success or a GET_CLOCK error. The response content is not used.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.request.GetClock;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.general_requests.ClockRequest;

public class GetClockTask extends BaseAmsSocketConnectionTask {
    private final Messaging mController;

    public GetClockTask(Messaging ctrl){
        mController = ctrl;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.i("GetClockTask", "Running get clock task...");
        BaseSocketRequest<GetClock.Response, ClockRequest> getClockRequest = new ClockRequest(mController.mConnectionController, mController.mAccountsController.getConnectionUrl(mBrandId), mBrandId);
        // The callback is attached before send so the request already carries it when dispatched.
        getClockRequest.addCallback(new ResponseCallback<GetClock.Response>() {
            @Override
            public void onSuccess(GetClock.Response response) {
                mCallback.onTaskSuccess();
            }

            @Override
            public void onError() {
                // Every error maps to GET_CLOCK with a fixed message; no detail from the failure
                // is passed on.
                mCallback.onTaskError(SocketTaskType.GET_CLOCK, new Exception("get clock error"));
            }
        });
        SocketManager.getInstance().send(getClockRequest);
    }
}
