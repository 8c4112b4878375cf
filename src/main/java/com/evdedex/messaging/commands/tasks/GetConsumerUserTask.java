/*
 * Makes sure a consumer id exists for the brand. If one is stored, it succeeds at once; otherwise
 * it sends a consumer profile request over the socket. On a response it waits for a consumer-id
 * broadcast naming this brand before reporting success. Request errors become GET_USER task
 * errors.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

public class GetConsumerUserTask extends BaseAmsSocketConnectionTask {
    private final Messaging mController;

    public GetConsumerUserTask(Messaging ctrl){
        mController = ctrl;
    }

    @Override
    public void execute() {
        // A non-empty stored id means the profile was already fetched, so no request is sent.
        if (!TextUtils.isEmpty(mController.amsUsers.getConsumerId(mBrandId))) {
            mCallback.onTaskSuccess();
            return;
        }

        BaseSocketRequest<GetUserProfile.Response, GetUserProfileRequest> userProfileRequest = new GetUserProfileRequest(mController, mBrandId, UserProfile.UserType.CONSUMER);
        userProfileRequest.addCallback(new ResponseCallback<GetUserProfile.Response>() {
            // Kept in a field so the broadcast handler can unregister the receiver that invoked
            // it.
            private LocalBroadcastReceiver receiver;

            @Override
            public void onSuccess(GetUserProfile.Response response) {
                //* Register and wait for the consumer id broadcast of this brand before reporting success.
                receiver = new LocalBroadcastReceiver.Builder().addAction("BROADCAST_CONSUMER_ID_ACTION").build((context, intent) -> {
                    // Calling equals on mBrandId means a broadcast with no brand extra never
                    // matches.
                    if (mBrandId.equals(intent.getStringExtra("BRAND_ID_EXTRA"))) {
                        receiver.unregister();
                        mCallback.onTaskSuccess();
                    }
                });

            }

            @Override
            public void onError() {
                // Errors report GET_USER with the class name as the only message.
                mCallback.onTaskError(SocketTaskType.GET_USER, new Exception("GetConsumerUserTask"));
            }
        });

        SocketManager.getInstance().send(userProfileRequest);
    }
}
