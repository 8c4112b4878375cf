/*
 * Parses a conversation from the server's JSON into public fields and splits its dialogs.
 * Co-browse entries are kept as raw metadata objects in coBrowseDialogs, and every other entry
 * becomes a Dialog in dialogs. Each Dialog inherits the conversation's brand, target, close reason
 * and end time, so those fields must be set before the dialog loop runs. The no-argument
 * constructor leaves the defaults: OPEN, NORMAL time to respond and -1 for the optional times.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation as the server reports it (in a conversation change notification), with its dialogs.
 */
public class ConversationData {

    /**
     * Not read from the JSON, so it stays 0 unless a caller sets it.
     */
    public long requestId;
    public String conversationId;
    public String brandId;
    public String targetId;
    public ConversationState state = ConversationState.OPEN;
    public CloseReason closeReason;
    public TTRType ttrType = TTRType.NORMAL;
    public long startTs;
    public long endTs;
    /**
     * How soon the brand answers (ms), the answer time an agent set (epoch ms) and when the brand's off hours end (epoch
     * ms); -1 for none.
     */
    public long ttrValue = -1;
    public long manualETTR = -1;
    public long delayTillWhen = -1;
    public final List<Dialog> dialogs = new ArrayList<>();
    /** The co-browse (or call) dialogs: each one's metadata {callLink, mode, state} with its dialogId. */
    public final List<JSONObject> coBrowseDialogs = new ArrayList<>();

    public ConversationData() {
    }

    /**
     * {conversationId, brandId, state, closeReason?, ttr: {ttrType, value?}?, manualETTR?, delayTillWhen?, startTs,
     * endTs?, dialogs: [{dialogId, dialogType, state, assignedAgentId?, startTs}]}; the target is the brand. A dialog of
     * type COBROWSE carries its invitation in "metadata".
     */
    public ConversationData(JSONObject json) {
        conversationId = json.optString("conversationId");
        brandId = json.optString("brandId");
        targetId = brandId;
        // A missing state reads as OPEN, but valueOf throws IllegalArgumentException on a name the
        // enum doesn't have.
        state = ConversationState.valueOf(json.optString("state", "OPEN"));
        String reason = json.optString("closeReason", "");
        // An absent or empty closeReason leaves null rather than calling valueOf on an empty name.
        closeReason = reason.isEmpty() ? null : CloseReason.valueOf(reason);
        JSONObject ttr = json.optJSONObject("ttr");
        if (ttr != null) {
            // The ttr object replaces the defaults only when present; inside it, a missing value
            // stays -1.
            ttrType = TTRType.valueOf(ttr.optString("ttrType", TTRType.NORMAL.name()));
            ttrValue = ttr.optLong("value", -1);
        }
        // A missing startTs gives 0 while a missing endTs gives -1, so -1, not 0, marks an unset
        // end.
        startTs = json.optLong("startTs");
        endTs = json.optLong("endTs", -1);
        manualETTR = json.optLong("manualETTR", -1);
        delayTillWhen = json.optLong("delayTillWhen", -1);
        JSONArray dialogsJson = json.optJSONArray("dialogs");
        // The null check in the loop condition lets a conversation with no dialogs array parse
        // with an empty list.
        for (int i = 0; dialogsJson != null && i < dialogsJson.length(); i++) {
            JSONObject d = dialogsJson.optJSONObject(i);
            if ("COBROWSE".equals(d.optString("dialogType"))) {
                JSONObject metadata = d.optJSONObject("metadata");
                try {
                    // put adds dialogId and startTs to the metadata object itself and returns it;
                    // a dialog without its own startTs takes the conversation's, e.g. 0 when
                    // neither is sent.
                    coBrowseDialogs.add((metadata == null ? new JSONObject() : metadata).put("dialogId", d.optString("dialogId"))
                            .put("startTs", d.optLong("startTs", startTs)));
                } catch (org.json.JSONException e) {
                    // both values are plain
                }
                // Co-browse entries never become Dialog objects.
                continue;
            }
            // A missing dialogType reads as MAIN and a missing state as OPEN.
            Dialog dialog = new Dialog(d.optString("dialogId"), conversationId, brandId, targetId,
                    DialogType.valueOf(d.optString("dialogType", "MAIN")), DialogState.valueOf(d.optString("state", "OPEN")),
                    d.optLong("startTs", startTs));
            dialog.setAssignedAgentId(d.optString("assignedAgentId", null));
            // Every dialog takes the conversation-level close reason and end time, so it gets -1
            // when the conversation sent no endTs.
            dialog.setCloseReason(closeReason);
            dialog.setEndTimestamp(endTs);
            dialogs.add(dialog);
        }
    }
}
