/*
 * Each method forwards to the android.util.Log call of the same level, turning a null message into
 * an empty one. The flow variants put the flow tag first and e puts the error code first.
 */
package com.evdedex.infra.log

import android.util.Log
import com.evdedex.infra.errors.ErrorCode

/**
 * The SDK's log: every line goes to android.util.Log under the caller's tag; personal data passed
 * through mask() is hidden while data masking is on.
 */
object LPLog {

    /**
     * On by default; turning it off makes mask return the data's own text.
     */
    var isDataMaskingEnabled = true

    @JvmOverloads
    fun v(tag: String, message: String?, t: Throwable? = null) {
        Log.v(tag, message.orEmpty(), t)
    }

    @JvmOverloads
    fun d(tag: String, message: String?, t: Throwable? = null) {
        Log.d(tag, message.orEmpty(), t)
    }

    @JvmOverloads
    fun d(tag: String, flowTag: FlowTags, message: String?, t: Throwable? = null) {
        Log.d(tag, "[$flowTag] ${message.orEmpty()}", t)
    }

    @JvmOverloads
    fun i(tag: String, message: String?, t: Throwable? = null) {
        Log.i(tag, message.orEmpty(), t)
    }

    @JvmOverloads
    fun i(tag: String, flowTag: FlowTags, message: String?, t: Throwable? = null) {
        Log.i(tag, "[$flowTag] ${message.orEmpty()}", t)
    }

    @JvmOverloads
    fun w(tag: String, message: String?, t: Throwable? = null) {
        Log.w(tag, message.orEmpty(), t)
    }

    @JvmOverloads
    fun e(tag: String, errorCode: ErrorCode, message: String?, t: Throwable? = null) {
        Log.e(tag, "$errorCode: ${message.orEmpty()}", t)
    }

    /**
     * Example: with masking off, mask(null) returns "null", since toString on a nullable Any
     * handles null.
     */
    fun mask(data: Any?): String = if (isDataMaskingEnabled) "[masked]" else data.toString()
}
