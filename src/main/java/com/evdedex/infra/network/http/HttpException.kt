package com.evdedex.infra.network.http

/**
 * An HTTP answer outside 2xx/3xx: its status code and body.
 */
class HttpException(val code: Int, val body: String?) : Exception("HTTP $code: $body")
