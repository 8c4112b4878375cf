/*
 * Holds only the Response type, which reads conversationId from the reply's body.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONObject;

/**
 * The answer to a new conversation request: the conversation's id.
 */
public abstract class RequestConversation {

    public static class Response extends AbstractResponse<Response.Body> {

        public static class Body {
            public String conversationId;

            @Override
            public String toString() {
                return "{conversationId=" + conversationId + "}";
            }
        }

        public Response(JSONObject json) {
            super(json);
            body = new Body();
            JSONObject b = json.optJSONObject("body");
            // Null rather than "" when the body or the key is missing, so a null id marks a reply
            // that carries no conversation.
            body.conversationId = b == null ? null : b.optString("conversationId", null);
        }
    }
}
