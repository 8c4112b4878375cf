/*
 * Converts an OkHttp response into an exception when it is null or its code falls outside
 * 200..399, and detects token expiry from a 401 HttpException.
 */
package com.evdedex.infra.network.http

import okhttp3.Response

import org.json.JSONObject

fun Response?.asException(): java.lang.Exception? {
    this ?: return Exception("On Response Error : no Response")

    return if(code in 200..399) null
    else HttpException(code, body?.string())
}

fun Throwable.isTokenExpired(): Boolean {
    fun JSONObject.tokenExpiredError(): Boolean = this.optString("code") == "0005"

    return (this as? HttpException)
        ?.takeIf { it.code == 401 }
        ?.body
        ?.let {
            // A body that is not valid JSON counts as not expired instead of throwing.
            runCatching { JSONObject(it).tokenExpiredError() }.getOrNull() ?: false
        } ?: false
}
