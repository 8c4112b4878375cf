/*
 * Receives the outcome of a NetworkClient request. For a response it gets an SMSESSION value if
 * one was set, then the cookies of executeAsyncGold calls, then the response. Otherwise it gets a
 * single failure.
 */
package com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Results of a call made through NetworkClient. onResponse receives the whole retrofit2.Response,
 * successful or not; onFailure is called only when no response arrived.
 */
public interface NetworkClientCallback {

    /**
     * Implementers cast response back to retrofit2.Response. requestCode is the value the caller
     * passed to NetworkClient.
     */
    void onResponse(Object response, int requestCode);

    void onFailure(int requestCode, Throwable t);

    /**
     * Value of the SMSESSION cookie set by the response; "LOGGEDOFF" when the server ended the
     * session.
     */
    void onSessionTokenReceived(String token);

    /**
     * Cookies set by the response of an executeAsyncGold call, delivered before onResponse.
     */
    default void onResponseHeader(CookiesModel cookiesModel) {
    }
}
