/*
 * Reads body.changes strictly, unlike the lenient per-change parsing: a missing body or changes
 * throws JSONException. Each change becomes one ContentEventNotification, kept in the order
 * received.
 */
package com.evdedex.api.response.events;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's notification of new events in a dialog the consumer subscribed to:
 * {"type":"ms.MessagingEventNotification","body":{"changes":[...]}}.
 */
public class MessagingEventNotification {

    public final ArrayList<ContentEventNotification> body = new ArrayList<>();

    public MessagingEventNotification(JSONObject json) throws JSONException {
        JSONArray changes = json.getJSONObject("body").getJSONArray("changes");
        for (int i = 0; i < changes.length(); i++) {
            body.add(new ContentEventNotification(changes.getJSONObject(i)));
        }
    }
}
