/*
 * Names the kinds of failure a brand connection can report; carries no behavior.
 */
package com.evdedex.messaging;

/**
 * Why the connection to a brand failed.
 */
public enum LpError {
    IDP,
    INVALID_CERTIFICATE,
    INVALID_SDK_VERSION,
    SOCKET,
    STEP_UP_FAILURE
}
