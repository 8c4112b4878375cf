/*
 * Adds a type tag and a message text to PublishMessage; fromEvent turns a received event's
 * "message" back into a file message or a text message.
 */
package com.evdedex.api.request.message;

import org.json.JSONObject;

/**
 * A message of a content event, as sent or as received in a messaging event notification.
 */
public abstract class BasePublishMessage extends PublishMessage {

    public enum PublishMessageType {
        TEXT,
        FILE,
        FORM_SUBMISSION
    }

    public abstract PublishMessageType getType();

    public abstract String getMessageText();

    /**
     * The message of a received content event: a file when its content type says so, else text.
     */
    public static BasePublishMessage fromEvent(JSONObject event) {
        Object message = event.opt("message");
        // Without a contentType key the event counts as plain text.
        String contentType = event.optString("contentType", "text/plain");
        // Only the prefix is compared, and the message must be an object; a string message with a
        // file type falls through to text, and missing file keys read as "".
        if (contentType.startsWith("hosted/file") && message instanceof JSONObject) {
            JSONObject file = (JSONObject) message;
            return new FilePublishMessage(file.optString("caption"), file.optString("relativePath"), file.optString("fileType"), file.optString("preview"));
        }
        if (message == null || message == JSONObject.NULL) {
            return null;
        }
        // Any other value becomes its text, so a JSON object under a non-file content type yields
        // its JSON text.
        return new TextPublishMessage(message.toString());
    }
}
