/*
 * Builds SDK-level EvdeDex analytics events and logs each through the AnalyticsService passed to
 * the constructor. trackDisplayConversation picks one of two event names from isHostControl. It
 * and trackInit send the API version as its value field. trackGetSDKVersion is the only open
 * method and the only one that changes service state.
 */
package com.evdedex.infra.analytics.events

import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.analytics.EventName.EvdeDex
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.auth.LPAuthenticationType

/**
 * Tracks analytics EvdeDex with the [analyticsService]
 */
abstract class LPAnalyticsFacade(private val analyticsService: AnalyticsService) {

    /**
     * Tracks when EvdeDex shows a conversation
     */
    fun trackDisplayConversation(version: LPAPIVersion, type: LPAuthenticationType?, hasCampaignInfo: Boolean, isHostControl: Boolean, error: String?) =
            analyticsService.logUserEvent(
                    AnalyticsEvent(
                            if (isHostControl) EvdeDex.SHOW_CONVERSATION_HOST_CONTROL else EvdeDex.SHOW_CONVERSATION_LP_CONTROL,
                            EventProperty("api_version", version.value),
                            EventProperty("auth_type", type),
                            EventProperty("has_campaign_info", hasCampaignInfo),
                            EventProperty("error", error)))

    /**
     * Open, so a subclass can replace how the SDK version is reported.
     */
    open fun trackGetSDKVersion(brandId: String?, version: String?) {
        // The brand id is handed to the service before the version event is logged; a null brandId
        // is passed through unchanged.
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(
                AnalyticsEvent(
                        EvdeDex.GET_SDK_VERSION,
                        EventProperty("lp_sdk_version", version)))
    }

    /**
     * Tracks the SDK initialization
     */
    fun trackInit(version: LPAPIVersion, startupTime: Long, error: String?) = analyticsService.logUserEvent(
            AnalyticsEvent(
                    EvdeDex.INITIALIZE,
                    EventProperty("api_version", version.value),
                    EventProperty("startup_time", startupTime),
                    EventProperty("error", error)))

    /**
     * Empty companion object, kept as a Companion receiver with no members.
     */
    companion object
}
