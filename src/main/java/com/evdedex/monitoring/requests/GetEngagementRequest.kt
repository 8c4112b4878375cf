package com.evdedex.monitoring.requests

import com.evdedex.monitoring.model.EngagementWithSession
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse

/**
 * Class that represents a request for getting an engagement
 */
internal abstract class GetEngagementRequest : BaseMonitoringRequest() {
    /**
     * Null until the request that extends this class sets it. Both notify helpers dereference it
     * with !! and throw if it is missing.
     */
    protected var callback: EngagementCallback? = null

    companion object {
        /**
         * Invokes the callback on error
         * @param type Type of the error that occurred
         * @param exception Exception that might have occurred - optional parameter, can be null
         */
        private fun notifyError(request:GetEngagementRequest, type: MonitoringErrorType, exception: Exception?) {
            // Private, so only code inside GetEngagementRequest can report errors this way.
            request.callback!!.onError(type, exception)
        }

        /**
         * Invokes the callback on success
         * @param engagementWithSession The response body from the server. Will be encapsulated in an LPEngagementResponse class.
         */
        fun notifySuccess(request:GetEngagementRequest, engagementWithSession: EngagementWithSession) {
            // Copies pageId, sessionId, visitorId and the details list into a new
            // LPEngagementResponse.
            request.callback!!.onSuccess(LPEngagementResponse(engagementWithSession))
        }
    }
}
