/*
 * A plain holder that toString renders with reason, status and cause, so one log line shows why
 * authentication failed.
 */
package com.evdedex.infra.model.errors

import com.evdedex.infra.model.types.AuthFailureReason

/**
 * Why an authentication failed, with the HTTP status of the answer (or -1 when none came).
 */
class AuthError(val failureReason: AuthFailureReason, val exception: Exception?, val statusCode: Int) {
    override fun toString() = "AuthError(reason=$failureReason, statusCode=$statusCode, exception=$exception)"
}
