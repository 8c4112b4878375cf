/*
 * Event reads these by exact name, and an unknown status parses to null.
 */
package com.evdedex.api.response.types;

/**
 * The delivery state a participant reports for messages (an accept-status event).
 */
public enum DeliveryStatus {
    ACCEPT,
    READ,
    ACTION,
    VIEWED,
    SUBMITTED,
    ERROR,
    ABORTED
}
