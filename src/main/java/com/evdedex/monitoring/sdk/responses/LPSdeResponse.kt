/*
 * Base response holding the page, session and visitor ids; only pageId can be reassigned, and only
 * inside this class.
 */
package com.evdedex.monitoring.sdk.responses

/**
 * Base LP monitoring response.
 */
abstract class LPSdeResponse(pageId: String, sessionId: String?, visitorId: String?) {
    val sessionId: String?
    val visitorId: String?
    var pageId: String?
        private set

    init {
        this.pageId = pageId
        this.sessionId = sessionId
        this.visitorId = visitorId
    }
}
