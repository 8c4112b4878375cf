/*
 * Parses one entry of a notification's changes into final fields, reading each key leniently so
 * that a missing key gives a default instead of an error.
 */
package com.evdedex.api.response.events;

import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.model.Participants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One event of a messaging event notification, with its dialog, sequence, time and originator.
 */
public class ContentEventNotification {

    public static class OriginatorMetadata {
        public Participants.ParticipantRole mRole;
        public String mName;
    }

    public final String dialogId;
    public final int sequence;
    public final long serverTimestamp;
    public final String originatorId;
    /**
     * Never null; role and name stay null when the frame has no originatorMetadata.
     */
    public final OriginatorMetadata originatorMetadata = new OriginatorMetadata();
    public final Event event;
    public final JSONArray metadata;

    public ContentEventNotification(JSONObject json) {
        dialogId = json.optString("dialogId");
        // -1 when absent; serverTimestamp falls back to 0 and the ids fall back to "".
        sequence = json.optInt("sequence", -1);
        serverTimestamp = json.optLong("serverTimestamp");
        originatorId = json.optString("originatorId");
        JSONObject originator = json.optJSONObject("originatorMetadata");
        if (originator != null) {
            // Case is ignored, and an unknown role gives null.
            originatorMetadata.mRole = Participants.ParticipantRole.fromString(originator.optString("role"));
            originatorMetadata.mName = originator.optString("name", null);
        }
        JSONObject eventJson = json.optJSONObject("event");
        // An event is always built, from {} when the key is absent, which leaves its type null.
        event = new Event(eventJson == null ? new JSONObject() : eventJson);
        // Null when the key is missing.
        metadata = json.optJSONArray("metadata");
    }
}
