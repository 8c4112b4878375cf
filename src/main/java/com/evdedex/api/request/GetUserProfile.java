/*
 * Sends a profile request whose body holds userId only when it is set; Response keeps the reply's
 * body object as it is.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a user's profile (the consumer's own when no user id is given).
 */
public class GetUserProfile extends AbstractRequest {

    private final String userId;

    public GetUserProfile(String userId) {
        this.userId = userId;
    }

    @Override
    public String getMessageType() {
        return "GetUserProfile";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        // A null id sends an empty body {}.
        if (userId != null) {
            body.put("userId", userId);
        }
        json.put("body", body);
    }

    public static class Response extends AbstractResponse<JSONObject> {

        public Response(JSONObject json) {
            super(json);
            // Null when the reply has no body or its body is not an object.
            body = json.optJSONObject("body");
        }
    }
}
