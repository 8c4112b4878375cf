/*
 * Declares the result callback for an engagement request: onSuccess with the response, or onError
 * with an error type and the exception.
 */
package com.evdedex.monitoring.sdk.callbacks;

import com.evdedex.monitoring.sdk.responses.LPEngagementResponse;

public interface EngagementCallback extends IMonitoringCallback<LPEngagementResponse, Exception> {

    void onSuccess(LPEngagementResponse engagementResponse);

    void onError(MonitoringErrorType errorType, Exception result);
}
