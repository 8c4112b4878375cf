package com.evdedex.monitoring.connection.tasks

import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse

/**
 * Base class for IDP tasks.
 */
internal abstract class IdpTask {

    private var callback: IMonitoringCallback<out LPSdeResponse, Exception>? = null

    /**
     * Calls onError in the [IdpTask.callback].
     *
     * @param  exception exception of the error.
     */
    fun onTaskError(exception: Exception) {
        // Throws NullPointerException if the callback was never set. Every exception is reported
        // as IDP_ERROR.
        callback!!.onError(MonitoringErrorType.IDP_ERROR, exception)
    }
}
