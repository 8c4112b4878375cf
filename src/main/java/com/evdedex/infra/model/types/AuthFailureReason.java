/*
 * Classifies authentication failures; AuthRequest picks one from the error and the HTTP status.
 */
package com.evdedex.infra.model.types;

public enum AuthFailureReason {
    TOKEN_EXPIRED,
    INVALID_CREDENTIALS,
    NETWORK,
    UNKNOWN
}
