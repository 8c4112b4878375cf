package com.evdedex.monitoring

import android.content.Context
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTasksExecutor
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType

/**
 * Open, so a subclass can replace this behaviour, for example in tests.
 */
open class Monitoring {

    /**
     * Never set to true inside this class, so while it stays false every getEngagement call ends
     * with NOT_INITIALIZED.
     */
    private var initialized = false

    private var monitoringTasksExecutor: MonitoringTasksExecutor? = null
    var paramsCache: MonitoringParamsCache? = null
        private set

    open val isInitialized: Boolean
        get() = initialized

    /**
     * Handles a monitoring engagement request.
     * If the SDK was not initialized, NOT_INITIALIZED is reported to the callback.
     * If no network is available, NO_NETWORK is reported to the callback.
     *
     * @param identityList   The user monitoring identities; only the first one is logged @LPMonitoringIdentity
     * @param sdeParams The updated engagement parameters @MonitoringParams
     * @param authParams The authentication parameters
     * @param callback A callback which listens for server response or an error @EngagementCallback
     */
    open fun getEngagement(context: Context, identityList: List<LPMonitoringIdentity>?, sdeParams: MonitoringParams?, authParams: LPAuthenticationParams?, callback: EngagementCallback) {
        val log = LPLog
        // Only the first identity is masked into the log. A null or empty list logs null instead
        // of throwing on get(0).
        log.d(TAG, "GetEngagement. LPMonitoringIdentity: " + log.mask(identityList?.takeIf { it.isNotEmpty() }?.get(0)) + ", SDE: " + log.mask(sdeParams))
        // Checked before the network so an uninitialized instance reports NOT_INITIALIZED even
        // when offline.
        if (!initialized) {
            log.w(TAG, "Not initialized")
            callback.onError(MonitoringErrorType.NOT_INITIALIZED, null)
            return
        }
        if (!InternetConnectionService.isNetworkAvailable()) {
            log.d(TAG, "No network. calling callback.onError")
            callback.onError(MonitoringErrorType.NO_NETWORK, null)
        }
    }

    companion object {
        private const val TAG = "Monitoring"
    }
}
