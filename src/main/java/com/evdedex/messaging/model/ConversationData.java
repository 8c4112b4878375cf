package com.evdedex.messaging.model;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation as the server reports it (in a conversation change notification), with its dialogs.
 */
public class ConversationData {

    public long requestId;
    public String conversationId;
    public String brandId;
    public String targetId;
    public ConversationState state = ConversationState.OPEN;
    public CloseReason closeReason;
    public long startTs;
    public long endTs;
    public final List<Dialog> dialogs = new ArrayList<>();

    public ConversationData() {
    }

    /**
     * {conversationId, brandId, state, closeReason?, startTs, endTs?, dialogs: [{dialogId, dialogType,
     * state, assignedAgentId?, startTs}]}; the target is the brand.
     */
    public ConversationData(JSONObject json) {
        conversationId = json.optString("conversationId");
        brandId = json.optString("brandId");
        targetId = brandId;
        state = ConversationState.valueOf(json.optString("state", "OPEN"));
        String reason = json.optString("closeReason", "");
        closeReason = reason.isEmpty() ? null : CloseReason.valueOf(reason);
        startTs = json.optLong("startTs");
        endTs = json.optLong("endTs", -1);
        JSONArray dialogsJson = json.optJSONArray("dialogs");
        for (int i = 0; dialogsJson != null && i < dialogsJson.length(); i++) {
            JSONObject d = dialogsJson.optJSONObject(i);
            Dialog dialog = new Dialog(d.optString("dialogId"), conversationId, brandId, targetId,
                    DialogType.valueOf(d.optString("dialogType", "MAIN")), DialogState.valueOf(d.optString("state", "OPEN")),
                    d.optLong("startTs", startTs));
            dialog.setAssignedAgentId(d.optString("assignedAgentId", null));
            dialog.setCloseReason(closeReason);
            dialog.setEndTimestamp(endTs);
            dialogs.add(dialog);
        }
    }
}
