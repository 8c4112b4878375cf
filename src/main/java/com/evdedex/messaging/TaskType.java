/*
 * Names which account connection task failed; carries no behavior.
 */
package com.evdedex.messaging;

/**
 * The account connection task that failed.
 */
public enum TaskType {
    VERSION,
    INVALID_CERTIFICATE,
    IDP,
    CLOSING_SOCKET
}
