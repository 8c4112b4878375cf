package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.ICallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import java.util.HashMap

/**
 * Callback methods for reporting the result of an executed CSDS task.
 */
internal abstract class CSDSTaskExecuteCallback : ICallback<HashMap<String, String>, Exception> {

    /**
     * These helpers tag everything with CSDS_ERROR, so callbacks can tell this stage apart from
     * IDP and ACCDN.
     */
    companion object {
        /**
         * Calls onError in the callback of the task with the given error.
         *
         * @param  task the task in which has the callback.
         * @param  e exception of the error.
         */
        fun forwardError(task: CSDSTask, e: Exception?) {
            // A null e is passed through unchanged.
            task.getCallback().onError(MonitoringErrorType.CSDS_ERROR, e)
        }

        /**
         * Calls onError in the callback of the task with a CSDS error and no exception.
         *
         * @param  task the task in which has the callback.
         */
        fun forwardSuccess(task: CSDSTask) {
            // Reports through onError with CSDS_ERROR and a null exception, not through onSuccess.
            task.getCallback().onError(MonitoringErrorType.CSDS_ERROR,null)
        }
    }
}
