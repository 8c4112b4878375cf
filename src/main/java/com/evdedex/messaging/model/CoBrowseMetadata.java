/*
 * Reads an invitation's fields from JSON once and answers state questions by comparing them with
 * fixed strings. optString does not throw on absent keys, and a missing mode or state matches none
 * of the checks.
 */
package com.evdedex.messaging.model;

import org.json.JSONObject;

/**
 * An agent's invitation to a co-browse, voice or video call: its link, dialog, mode and state.
 */
public class CoBrowseMetadata {

    public final String callLink;
    public final String dialogId;
    private final String mode;
    private final String state;

    public CoBrowseMetadata(JSONObject json) {
        callLink = json.optString("callLink");
        dialogId = json.optString("dialogId");
        mode = json.optString("mode");
        state = json.optString("state");
    }

    public boolean isVideoCall() {
        return "VIDEO_CALL".equals(mode);
    }

    public boolean isInvite() {
        return "INVITED".equals(state);
    }

    public boolean isJoinable() {
        return "ACCEPTED".equals(state) || "JOINED".equals(state);
    }

    public boolean isJoined() {
        return "JOINED".equals(state);
    }

    /**
     * The call or co-browse is over: no longer offered, nor going on.
     */
    public boolean isEnded() {
        // Any state other than INVITED, ACCEPTED or JOINED counts as ended, an absent state
        // included.
        return !isInvite() && !isJoinable();
    }
}
