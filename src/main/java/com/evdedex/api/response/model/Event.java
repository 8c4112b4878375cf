/*
 * Parses an event object by its type: content and rich content events fill message and
 * quickReplies, chat state events fill chatState, and accept status events fill status and
 * sequenceList. Fields that belong to other kinds keep their defaults, and an unknown type fills
 * nothing.
 */
package com.evdedex.api.response.model;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.request.message.TextPublishMessage;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.model.types.ChatState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An event of a dialog: a content event (a message), a chat state event (typing) or an accept
 * status event (the delivery state of the given sequences).
 */
public class Event {

    public enum Types {
        ContentEvent,
        RichContentEvent,
        ChatStateEvent,
        AcceptStatusEvent
    }

    public Types type;
    public BasePublishMessage message;
    public String contentType;
    public ChatState chatState;
    public DeliveryStatus status;
    /**
     * Never null; stays empty unless an accept status event carries a sequenceList.
     */
    public int[] sequenceList = new int[0];
    public JSONObject quickReplies;

    public Event(JSONObject json) {
        type = enumOf(Types.class, json.optString("type"));
        // Read for every type, and "text/plain" when the key is missing.
        contentType = json.optString("contentType", "text/plain");
        if (type == Types.RichContentEvent) {
            // structured content: its JSON is the message's text
            JSONObject content = json.optJSONObject("content");
            // A null content leaves message null.
            message = content == null ? null : new TextPublishMessage(content.toString());
            quickReplies = json.optJSONObject("quickReplies");
        } else if (type == Types.ContentEvent) {
            message = BasePublishMessage.fromEvent(json);
            quickReplies = json.optJSONObject("quickReplies");
        } else if (type == Types.ChatStateEvent) {
            chatState = enumOf(ChatState.class, json.optString("chatState"));
        } else if (type == Types.AcceptStatusEvent) {
            status = enumOf(DeliveryStatus.class, json.optString("status"));
            JSONArray sequences = json.optJSONArray("sequenceList");
            if (sequences != null) {
                sequenceList = new int[sequences.length()];
                for (int i = 0; i < sequences.length(); i++) {
                    // A non-numeric entry reads as 0.
                    sequenceList[i] = sequences.optInt(i);
                }
            }
        }
    }

    /**
     * An unknown or empty name gives null instead of an exception; the name is never null here,
     * because optString returns "" for a missing key.
     */
    private static <E extends Enum<E>> E enumOf(Class<E> type, String name) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
