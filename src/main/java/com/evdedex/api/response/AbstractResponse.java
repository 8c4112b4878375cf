/*
 * Base of parsed replies: the constructor reads only the code, and each subclass sets body after
 * calling it.
 */
package com.evdedex.api.response;

import org.json.JSONObject;

/**
 * A response frame: its status code and its parsed body.
 */
public abstract class AbstractResponse<T> {

    public int code;
    protected T body;

    protected AbstractResponse(JSONObject json) {
        // 200 when the code key is absent; 0 only for a null frame.
        code = json == null ? 0 : json.optInt("code", 200);
    }

    public T getBody() {
        return body;
    }
}
