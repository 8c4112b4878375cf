/*
 * Measures how far the device clock is from the server's for one brand. getData stamps the send
 * time just before the GetClock request is built. The response handler takes the midpoint of
 * sending and receiving as the device moment that matches the server's answer, and stores the
 * difference in ConnectionsController.
 */
package com.evdedex.messaging.network.socket.general_requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.GetClock;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.controller.ConnectionsController;

import org.json.JSONObject;

/**
 * Asks the server's time and keeps the difference between the device's clock and the server's.
 */
public class ClockRequest extends BaseAMSSocketRequest<GetClock.Response, ClockRequest> {

    private final ConnectionsController connectionsController;
    private final String brandId;
    /**
     * sentAt is set by getData and read by the handler, so the result is only meaningful once
     * getData has run for this request.
     */
    private long sentAt;

    public ClockRequest(ConnectionsController connectionsController, String socketUrl, String brandId) {
        super(socketUrl);
        this.connectionsController = connectionsController;
        this.brandId = brandId;
    }

    @Override
    public String getData() {
        sentAt = System.currentTimeMillis();
        return new GetClock().toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "GetClock";
    }

    @Override
    public BaseResponseHandler<GetClock.Response, ClockRequest> getResponseHandler() {
        return new BaseResponseHandler<GetClock.Response, ClockRequest>() {
            @Override
            public boolean handle(GetClock.Response response) {
                long now = System.currentTimeMillis();
                long serverTime = response.getBody();
                // The midpoint assumes the trip takes equally long both ways. For example, sent at
                // 1000, answered at 1200, server time 900 gives a midpoint of 1100 and a
                // difference of 200; a positive value means the device clock is ahead.
                connectionsController.setClockDiff(brandId, (sentAt + now) / 2 - serverTime);
                return true;
            }

            @Override
            public GetClock.Response parse(JSONObject json) {
                return new GetClock.Response(json);
            }

            @Override
            public String getAPIResponseType() {
                return "GetClockResponse";
            }
        };
    }
}
