/*
 * Holds the quick replies of one agent message as a string, with that message's sequence. A holder
 * is built from a content event or read back from the per-brand preferences entry under
 * quick_replies_message, stored as JSON with quickReplies and sequence. newerThan compares
 * sequences to pick the later holder.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.infra.managers.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The quick replies of the latest agent message that offered some, kept per brand.
 */
public class QuickRepliesMessageHolder {

    private static final String KEY = "quick_replies_message";

    private final String quickRepliesString;
    private final int sequence;

    private QuickRepliesMessageHolder(String quickRepliesString, int sequence) {
        this.quickRepliesString = quickRepliesString;
        this.sequence = sequence;
    }

    /**
     * The event's quick replies, or null when it offers none.
     */
    public static QuickRepliesMessageHolder fromContentEventNotification(String dialogId, ContentEventNotification notification) {
        // Any missing link (the notification, its event or the replies) yields null rather than an
        // empty holder.
        if (notification == null || notification.event == null || notification.event.quickReplies == null) {
            return null;
        }
        return new QuickRepliesMessageHolder(notification.event.quickReplies.toString(), notification.sequence);
    }

    public static QuickRepliesMessageHolder loadFromSharedPreferences(String brandId) {
        String stored = PreferenceManager.getInstance().getStringValue(KEY, brandId, null);
        if (stored == null) {
            return null;
        }
        // No stored value gives null above, and stored text that isn't JSON or lacks either key
        // gives null here.
        try {
            JSONObject json = new JSONObject(stored);
            return new QuickRepliesMessageHolder(json.getString("quickReplies"), json.getInt("sequence"));
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean newerThan(QuickRepliesMessageHolder other) {
        // A null other counts as older, and equal sequences are not newer: 6 over 5 is true, 5
        // over 5 false.
        return other == null || sequence > other.sequence;
    }

    public boolean isQuickReplyActionsPresented() {
        // An empty string counts as no replies.
        return quickRepliesString != null && !quickRepliesString.isEmpty();
    }

    /**
     * The sequence of the agent's message that offered the replies.
     */
    public int getSequence() {
        return sequence;
    }

    public String getQuickRepliesString() {
        return quickRepliesString;
    }

    @Override
    public String toString() {
        return "QuickReplies(seq " + sequence + ": " + quickRepliesString + ")";
    }
}
