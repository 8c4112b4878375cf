/*
 * Abstract base for CSDS tasks, each of which must supply its result callback.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.responses.LPSdeResponse

/**
 * Base class for CSDS tasks.
 */
internal abstract class CSDSTask {

    /**
     * CSDSTaskExecuteCallback forwards CSDS errors to the callback returned here.
     */
    abstract fun getCallback() : IMonitoringCallback<out LPSdeResponse, Exception>
}
