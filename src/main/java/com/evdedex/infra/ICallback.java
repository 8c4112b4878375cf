/*
 * T types the success value and E types the error value.
 */
package com.evdedex.infra;

/**
 * Result of an asynchronous operation: a value or an error.
 */
public interface ICallback<T, E> {

    void onSuccess(T value);

    void onError(E error);
}
