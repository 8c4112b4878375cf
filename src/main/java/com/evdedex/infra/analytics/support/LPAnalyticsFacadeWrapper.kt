/*
 * Forwards tracking calls to the EvdeDex object in LPAnalytics. On the way, it turns
 * authentication params into their auth type and turns trackInit's startupTime into an elapsed
 * time through AnalyticsUtils.calculateExecutionTime. Callers reach it only through instance.
 */
package com.evdedex.infra.analytics.support

import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.LPAnalytics.EvdeDex
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.utils.AnalyticsUtils

/**
 * Delegates to LPAnalytics.EvdeDex. The private constructor means the only instance is the one
 * held in HOLDER.
 */
open class LPAnalyticsFacadeWrapper private constructor() {
    open fun trackDisplayConversation(version: LPAPIVersion, authenticationParams: LPAuthenticationParams?, hasCampaignInfo: Boolean, isHostControl: Boolean, error: String?) {
        // A null authenticationParams yields a null type, which is forwarded as is.
        val type = authenticationParams?.authType
        EvdeDex.trackDisplayConversation(version, type, hasCampaignInfo, isHostControl, error)
    }

    open fun trackGetSDKVersion(brandId: String?, version: String?) {
        EvdeDex.trackGetSDKVersion(brandId, version);
    }

    /**
     * Tracks the SDK initialization
     */
    open fun trackInit(version: LPAPIVersion, startupTime: Long, error: String?) = EvdeDex.trackInit(version, AnalyticsUtils.calculateExecutionTime(startupTime), error)

    object HOLDER {
        val INSTANCE = LPAnalyticsFacadeWrapper()
    }

    companion object {

        /**
         * The lazy delegate reads HOLDER.INSTANCE only on first access, and the HOLDER object is
         * itself created on first use.
         */
        val instance: LPAnalyticsFacadeWrapper by lazy { HOLDER.INSTANCE }
    }
}
