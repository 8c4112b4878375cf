/*
 * Passes each message to android.util.Log at the matching level under the caller's tag. logApi
 * writes a request's URL, cookie and header as three debug lines under one fixed tag.
 */
package com.rentatro.inc.lifeatwork.platform.common.utilities

import android.util.Log

/**
 * Thin wrapper over android.util.Log so every log line of the app goes through one place.
 */
object LogUtils {
    private const val API_TAG = "API"

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * Logs the URL of a request together with the header values it is sent with.
     */
    fun logApi(url: String, cookie: String, header: String) {
        Log.d(API_TAG, "url: $url")
        Log.d(API_TAG, "cookie: $cookie")
        Log.d(API_TAG, "header: $header")
    }
}
