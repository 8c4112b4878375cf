/*
 * Wraps one event into an ms.PublishEvent body: the dialog and conversation ids, an event object
 * built from the type, content type and message, and an optional eventId and metadata. The message
 * writes its own "message" key through PublishMessage.addToEvent, so each message kind chooses its
 * own shape. Response reads back the sequence the server assigned.
 */
package com.evdedex.api.request;

import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.response.AbstractResponse;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes an event in a dialog of a conversation; the answer gives the event's sequence.
 */
public class PublishEvent extends AbstractRequest {

    public enum Type {
        ContentEvent,
        ChatStateEvent,
        AcceptStatusEvent
    }

    private final String dialogId;
    private final String conversationId;
    /**
     * May be null; the event then has no message key.
     */
    private final PublishMessage message;
    private final Type type;
    private final ContentType contentType;
    private final String eventId;
    private final DeliveryStatusUpdateInfo info;

    public PublishEvent(String dialogId, String conversationId, PublishMessage message, Type type, ContentType contentType,
                        String eventId, DeliveryStatusUpdateInfo info) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.message = message;
        this.type = type;
        this.contentType = contentType;
        this.eventId = eventId;
        this.info = info;
    }

    @Override
    public String getMessageType() {
        return "ms.PublishEvent";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        body.put("dialogId", dialogId);
        body.put("conversationId", conversationId);
        // type must be non-null; for ContentEvent the event starts as {"type":"ContentEvent"}.
        JSONObject event = new JSONObject().put("type", type.name());
        if (contentType != null) {
            // The wire text, not the constant name, is sent: hosted_file sends "hosted/file".
            event.put("contentType", contentType.getText());
        }
        if (message != null) {
            message.addToEvent(event);
        }
        body.put("event", event);
        if (eventId != null) {
            body.put("eventId", eventId);
        }
        if (info != null) {
            // Sent under body.metadata, beside the event rather than inside it.
            body.put("metadata", info.getMetadata());
        }
        json.put("body", body);
    }

    public static class Response extends AbstractResponse<Response.Body> {

        public static class Body {
            public int sequence;
        }

        public Response(JSONObject json) {
            super(json);
            body = new Body();
            JSONObject b = json.optJSONObject("body");
            // -1 when the reply has no body or its body has no sequence.
            body.sequence = b == null ? -1 : b.optInt("sequence", -1);
        }
    }
}
