/*
 * Infra.instance is read when each nested object is first used, so both trackers take the
 * analytics service Infra holds at that moment.
 */
package com.evdedex.infra.analytics

import com.evdedex.infra.Infra
import com.evdedex.infra.analytics.events.LPAnalyticsConsumerActions
import com.evdedex.infra.analytics.events.LPAnalyticsFacade

/**
 * The SDK's analytics trackers, writing to Infra's analytics service.
 */
object LPAnalytics {
    object ConsumerAction : LPAnalyticsConsumerActions(Infra.instance.analyticsService)
    object EvdeDex : LPAnalyticsFacade(Infra.instance.analyticsService)
}
