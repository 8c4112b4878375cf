/*
 * SocketHandler calls parse and then handle for each matching frame. For a request's answer it
 * asks getResponseByExpectedType first. For a notification it looks the handler up by
 * getAPIResponseType, the key SocketManager registers it under.
 */
package com.evdedex.infra.network.socket;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses and handles one type of socket message (a response to a request, or a notification the
 * server sends by itself). A handler with no response type takes whatever answers its request.
 */
public abstract class BaseResponseHandler<R, Req> {

    public abstract boolean handle(R response);

    public abstract R parse(JSONObject json) throws JSONException;

    public abstract String getAPIResponseType();

    /**
     * The handler for an answer of type expectedType: this one when the type is its own (or it
     * has none), else one of the other types it supports, else null.
     */
    public BaseResponseHandler getResponseByExpectedType(String expectedType) {
        String responseType = getAPIResponseType();
        if (responseType == null || TextUtils.equals(responseType, expectedType)) {
            return this;
        }
        return getSupportedResponseHandler(expectedType);
    }

    /**
     * By default no other type is supported, so an answer of another type makes SocketHandler
     * report an error to the request.
     */
    public BaseResponseHandler getSupportedResponseHandler(String responseTypeStr) {
        return null;
    }

    /**
     * The socket closed before the answer came.
     */
    public void giveUp() {
    }
}
