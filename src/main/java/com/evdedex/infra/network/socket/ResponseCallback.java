/*
 * onSuccess gets the parsed answer only when it is of the request's own type with a code below
 * 400.
 */
package com.evdedex.infra.network.socket;

/**
 * The outcome of a socket request: its expected response, or an error (an error answer, or the
 * socket closed before the answer came).
 */
public interface ResponseCallback<R> {

    void onSuccess(R response);

    void onError();
}
