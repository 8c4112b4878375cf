/*
 * Wraps a metadata array, which PublishEvent sends under body.metadata when an info is given.
 */
package com.evdedex.api.response.model;

import org.json.JSONArray;

/**
 * Metadata sent with a message (such as the appointment slot it answers).
 */
public class DeliveryStatusUpdateInfo {

    private final JSONArray metadata;

    public DeliveryStatusUpdateInfo(JSONArray metadata) {
        this.metadata = metadata;
    }

    public JSONArray getMetadata() {
        return metadata;
    }
}
