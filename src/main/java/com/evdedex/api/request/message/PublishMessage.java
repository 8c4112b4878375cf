/*
 * Base of every publishable content: PublishEvent calls addToEvent, and each subclass sets the
 * event's "message" key in its own way.
 */
package com.evdedex.api.request.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of a published event: it writes itself into the event's JSON.
 */
public abstract class PublishMessage {

    public abstract void addToEvent(JSONObject event) throws JSONException;
}
