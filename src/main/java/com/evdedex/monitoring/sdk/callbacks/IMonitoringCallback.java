/*
 * Declares a failure callback carrying an error type and a throwable of type E.
 */
package com.evdedex.monitoring.sdk.callbacks;

public interface IMonitoringCallback<T, E extends Throwable> {
    void onError(MonitoringErrorType errorType, E object);
}
