/*
 * Sends a clock request with an empty body and parses the reply; Response reads body.currentTime
 * as a long.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for its time, from which the difference to the device's clock is known.
 */
public class GetClock extends AbstractRequest {

    @Override
    public String getMessageType() {
        return "GetClock";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        json.put("body", body);
    }

    public static class Response extends AbstractResponse<Long> {

        public Response(JSONObject json) {
            super(json);
            JSONObject b = json.optJSONObject("body");
            // A missing body, or a body without currentTime, gives 0 in both cases.
            body = b == null ? 0L : b.optLong("currentTime");
        }
    }
}
