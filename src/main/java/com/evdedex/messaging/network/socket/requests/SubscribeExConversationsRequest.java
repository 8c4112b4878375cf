/*
 * Subscribes to conversation updates for one consumer and brand, filtered to the OPEN, CLOSE and
 * LOCKED states and to a minimum last-updated time given at construction. When the response
 * carries a subscription id, that id is stored for the brand in the connections controller and the
 * next notification is flagged as the first one after subscribing. A null or empty id only logs a
 * warning, so no subscription is recorded.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.controller.ConnectionsController;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeExConversationsRequest extends BaseAMSSocketRequest<SubscribeExConversations.Response, SubscribeExConversationsRequest> {
    private long minLastUpdatedTime;
    /**
     * These three filter values are never changed in this class, so every request sends them as
     * they are set here.
     */
    private long maxLastUpdatedTime = -1;
    private String[] agentIds = new String[]{""};
    private int maxETTR = 0;
    private ConnectionsController mConnectionController;
    private String brandId;
    private String consumerId;

    public SubscribeExConversationsRequest(ConnectionsController connectionsController, long minLastUpdatedTime, String brandId, String connectionUrl, String consumerId) {
        super(connectionUrl);
        mConnectionController = connectionsController;
        this.minLastUpdatedTime = minLastUpdatedTime;
        this.brandId = brandId;
        this.consumerId = consumerId;
    }

    @Override
    public String getData() {
        // The state filter is built from the enum names on each call to getData.
        String[] conversationStates = new String[]{
                ConversationState.OPEN.name(),
                ConversationState.CLOSE.name(),
                ConversationState.LOCKED.name()
        };

        return new SubscribeExConversations(consumerId, maxLastUpdatedTime, minLastUpdatedTime,
                agentIds, brandId, maxETTR, conversationStates)
                .toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "SubscribeExConversationsRequest";
    }

    @Override
    public BaseResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest> getResponseHandler() {
        return new BaseResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest>() {
            @Override
            public boolean handle(SubscribeExConversations.Response msg) {
                SubscribeExConversations.Response.Body body = msg.getBody();
                String subscriptionId = body.subscriptionId;


                // TextUtils.isEmpty treats both null and an empty id as missing.
                if (TextUtils.isEmpty(subscriptionId)) {
                    LPLog.INSTANCE.w("SubscribeExConversationsRequest", "No subscription Id! can't get updates!");
                } else {
                    // The subscription is stored before the first-notification flag is set for the
                    // same brand.
                    mConnectionController.setSubscription(brandId, subscriptionId);
                    // The next notification is the first one after subscribing
                    mConnectionController.setFirstNotificationAfterSubscribe(brandId, true);
                }

                // The response counts as handled even when no subscription id was received.
                return true;
            }

            @Override
            public SubscribeExConversations.Response parse(JSONObject json) throws JSONException {
                return new SubscribeExConversations.Response(json);
            }

            @Override
            public String getAPIResponseType() {
                return "cqm.SubscribeExConversationsResponse";
            }
        };
    }
}
