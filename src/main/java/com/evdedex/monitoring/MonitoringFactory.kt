package com.evdedex.monitoring

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

/**
 * Singleton holding one shared Monitoring, so every caller sees the same initialization state.
 */
object MonitoringFactory {
    val monitoring: Monitoring = Monitoring()

    /**
     * Gets an engagement for the user, with the user's monitoring identity and engagement parameters.
     * If the SDK was not initialized an error would be called
     *
     * @param identityList The user's monitoring identities
     * @param sdeParams The monitoring engagement parameters
     * @param authParams The authentication parameters
     * @param callback callback which listens for server response or an error
     */
    fun getEngagement(context: Context, identityList: List<LPMonitoringIdentity>?, sdeParams: MonitoringParams?, authParams: LPAuthenticationParams?, callback: EngagementCallback) {
        // Passes all arguments through unchanged, so the callback gets exactly the errors
        // Monitoring reports.
        monitoring.getEngagement(context, identityList, sdeParams, authParams, callback)
    }

    /**
     * Checks initialization of Monitoring instance.
     * @return true if initialized, or false otherwise
     */
    val isInitialized: Boolean
        get() = monitoring.isInitialized
}
