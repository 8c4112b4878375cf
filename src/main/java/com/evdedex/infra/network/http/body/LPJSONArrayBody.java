/*
 * Wraps a JSONArray so that HttpRequest.setBody, which stores toString, sends the array's JSON
 * text.
 */
package com.evdedex.infra.network.http.body;

import org.json.JSONArray;

/**
 * A JSON array sent as a request body.
 */
public class LPJSONArrayBody {

    private final JSONArray array;

    public LPJSONArrayBody(JSONArray array) {
        this.array = array;
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
