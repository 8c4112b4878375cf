/*
 * Wraps a successful engagement result: the page, session and visitor ids go to LPSdeResponse, and
 * the engagement list is kept here. GetEngagementRequest.notifySuccess builds it through the
 * secondary constructor, which copies each field out of an EngagementWithSession.
 */
package com.evdedex.monitoring.sdk.responses

import com.evdedex.monitoring.model.EngagementDetails
import com.evdedex.monitoring.model.EngagementWithSession

/**
 * LP monitoring response of an engagement request.
 * Contains the list of engagements received from a successful engagement request.
 */
class LPEngagementResponse(pageId: String, sessionId: String?, visitorId: String?, engagementDetailsList: List<EngagementDetails>?) : LPSdeResponse(pageId, sessionId, visitorId) {
    var engagementDetailsList: List<EngagementDetails>? = null
        private set

    init {
        this.engagementDetailsList = engagementDetailsList
    }

    constructor(engagementWithSession: EngagementWithSession) : this(engagementWithSession.pageId, engagementWithSession.sessionId, engagementWithSession.visitorId, engagementWithSession.engagementDetailsList)

    override fun toString(): String {
        // A null id or a null engagement list prints as "null".
        return "pageId=" + pageId + ", sessionId=" + sessionId + ", visitorId=" + visitorId + ", engagementDetails=" + engagementDetailsList
    }
}
