package com.evdedex.api.request;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.messaging.model.ConversationField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Changes a field of a conversation: its state (closing it), its urgency, or its participants.
 */
public class UpdateConversationField extends AbstractRequest {

    private final String conversationId;
    private final JSONArray fields = new JSONArray();

    public static String CONVERSATION_STATE_FIELD() {
        return "ConversationStateField";
    }

    public UpdateConversationField(String conversationId, String field, ConversationState state) {
        this.conversationId = conversationId;
        try {
            fields.put(new JSONObject().put("field", field).put("conversationState", state.name()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public UpdateConversationField(String conversationId, String field, TTRType ttrType) {
        this.conversationId = conversationId;
        try {
            fields.put(new JSONObject().put("field", field).put("ttrType", ttrType.name()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public UpdateConversationField(String conversationId, String field, List<ConversationField> participants) {
        this.conversationId = conversationId;
        try {
            for (ConversationField participant : participants) {
                fields.put(new JSONObject().put("field", field).put("type", participant.getType())
                        .put("userId", participant.getUserId()).put("role", participant.getRole()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getMessageType() {
        return "cm.UpdateConversationField";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        body.put("conversationId", conversationId);
        body.put("conversationField", fields);
        json.put("body", body);
    }
}
