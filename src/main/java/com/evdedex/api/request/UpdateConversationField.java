/*
 * Builds a cm.UpdateConversationField body for one conversation. Each constructor turns its
 * argument into entries of the fields array, and toJson sends that array under conversationField.
 * A state or an urgency gives one entry; a participant list gives one entry per participant.
 */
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
    /**
     * Filled only by the constructors, so its content is fixed once the object exists.
     */
    private final JSONArray fields = new JSONArray();

    public static String CONVERSATION_STATE_FIELD() {
        return "ConversationStateField";
    }

    public UpdateConversationField(String conversationId, String field, ConversationState state) {
        this.conversationId = conversationId;
        // state must be non-null; CLOSE adds {"field":field,"conversationState":"CLOSE"}.
        addField("field", field, "conversationState", state.name());
    }

    public UpdateConversationField(String conversationId, String field, TTRType ttrType) {
        this.conversationId = conversationId;
        addField("field", field, "ttrType", ttrType.name());
    }

    public UpdateConversationField(String conversationId, String field, List<ConversationField> participants) {
        this.conversationId = conversationId;
        // An empty list sends an empty array; every entry repeats the same field name.
        for (ConversationField participant : participants) {
            addField("field", field, "type", participant.getType(), "userId", participant.getUserId(),
                    "role", participant.getRole());
        }
    }

    /** Adds one entry to the conversation's fields, its keys and values given in turn. */
    private void addField(String... keysAndValues) {
        // Arguments must come in key, value pairs, since an odd count reads past the array's end;
        // a null value leaves its key out, because JSONObject.put removes a key whose value is
        // null.
        JSONObject entry = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                entry.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so that the constructors need not declare it.
            throw new IllegalStateException(e);
        }
        fields.put(entry);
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
