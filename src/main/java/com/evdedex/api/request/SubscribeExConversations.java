/*
 * Turns the subscription filters into a cqm.SubscribeExConversations body: the consumer and brand,
 * a time window, agent ids, maxETTR and conversation states. Response reads back the subscription
 * id.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes to the changes of the consumer's conversations (in the given states, updated after
 * minLastUpdatedTime); the server answers with the subscription's id and then notifies each change.
 */
public class SubscribeExConversations extends AbstractRequest {

    private final String consumerId;
    /**
     * -1 means no upper bound, and the key is then left out.
     */
    private final long maxLastUpdatedTime;
    private final long minLastUpdatedTime;
    /**
     * Must be non-null, since toJson iterates it directly; null and empty entries are dropped.
     */
    private final String[] agentIds;
    private final String brandId;
    private final int maxETTR;
    /**
     * Must be non-null; entries are sent as given and in order.
     */
    private final String[] conversationStates;

    public SubscribeExConversations(String consumerId, long maxLastUpdatedTime, long minLastUpdatedTime, String[] agentIds,
                                    String brandId, int maxETTR, String[] conversationStates) {
        this.consumerId = consumerId;
        this.maxLastUpdatedTime = maxLastUpdatedTime;
        this.minLastUpdatedTime = minLastUpdatedTime;
        this.agentIds = agentIds;
        this.brandId = brandId;
        this.maxETTR = maxETTR;
        this.conversationStates = conversationStates;
    }

    @Override
    public String getMessageType() {
        return "cqm.SubscribeExConversations";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        body.put("consumerId", consumerId);
        body.put("brandId", brandId);
        // The lower bound is always sent, even when it is 0.
        body.put("minLastUpdatedTime", minLastUpdatedTime);
        if (maxLastUpdatedTime != -1) {
            body.put("maxLastUpdatedTime", maxLastUpdatedTime);
        }
        JSONArray agents = new JSONArray();
        // Only non-empty ids pass: {"a1", "", null} sends ["a1"], and an array holding only empty
        // entries still sends the key as [].
        for (String agentId : agentIds) {
            if (agentId != null && !agentId.isEmpty()) {
                agents.put(agentId);
            }
        }
        body.put("agentIds", agents);
        body.put("maxETTR", maxETTR);
        JSONArray states = new JSONArray();
        for (String state : conversationStates) {
            states.put(state);
        }
        // The key is singular although it holds an array of states.
        body.put("conversationState", states);
        json.put("body", body);
    }

    public static class Response extends AbstractResponse<Response.Body> {

        public static class Body {
            public String subscriptionId;
        }

        public Response(JSONObject json) {
            super(json);
            body = new Body();
            JSONObject b = json.optJSONObject("body");
            // Null when the body or the key is missing.
            body.subscriptionId = b == null ? null : b.optString("subscriptionId", null);
        }
    }
}
