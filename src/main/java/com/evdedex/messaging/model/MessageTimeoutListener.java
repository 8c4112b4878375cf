/*
 * Gets the event id of a sent message whose wait for an answer ran out.
 */
package com.evdedex.messaging.model;

/**
 * Told that a sent message got no answer in time.
 */
public interface MessageTimeoutListener {

    void onTimeoutPassed(String messageEventId);
}
