package com.evdedex.monitoring.connection.tasks

import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse

/**
 * Base class for ACCDN connectors tasks.
 */
internal abstract class ACCDNConnectorsTask {

    /**
     * Null until assigned. onTaskError dereferences it with !!, so it must be set before any error
     * is reported.
     */
    private var callback: IMonitoringCallback<out LPSdeResponse, Exception>? = null

    companion object {
        /**
         * Calls onError in the [ACCDNConnectorsTask.callback] in the task.
         *
         * @param  task the task in which has the callback.
         * @param  e exception of the error.
         */
        fun onTaskError(task: ACCDNConnectorsTask, e: Exception?) {
            // Throws NullPointerException if the callback is unset. Every error is tagged
            // ACCDN_ERROR, whatever e is.
            task.callback!!.onError(MonitoringErrorType.ACCDN_ERROR, e)
        }
    }
}
