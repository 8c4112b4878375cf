/*
 * Builds the JSON text of one socket request: toJsonString writes the shared envelope keys and
 * then lets the subclass add its "body" through toJson, which fills the protected body object.
 */
package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A socket request frame: {"kind":"req","id":requestId,"type":messageType,"body":{...}}; each
 * request type fills its body in toJson.
 */
public abstract class AbstractRequest {

    protected JSONObject body = new JSONObject();

    public abstract String getMessageType();

    public abstract void toJson(JSONObject json) throws JSONException;

    public String toJsonString(long requestId) {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", "req");
            json.put("id", requestId);
            json.put("type", getMessageType());
            toJson(json);
        } catch (JSONException e) {
            // Wraps the checked JSONException so that callers of toJsonString need no catch for
            // it.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
