/*
 * A plain text message, written as a bare string under the event's "message" key.
 */
package com.evdedex.api.request.message;

import org.json.JSONException;
import org.json.JSONObject;

public class TextPublishMessage extends BasePublishMessage {

    private final String text;

    public TextPublishMessage(String text) {
        this.text = text;
    }

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.TEXT;
    }

    @Override
    public String getMessageText() {
        return text;
    }

    @Override
    public void addToEvent(JSONObject event) throws JSONException {
        // A null text leaves the key out, because JSONObject.put drops null values.
        event.put("message", text);
    }
}
