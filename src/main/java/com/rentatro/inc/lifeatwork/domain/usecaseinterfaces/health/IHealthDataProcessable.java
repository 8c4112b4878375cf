/*
 * Callbacks for health data: didReceiveHealthData takes a HealthModel on success, and
 * didReceiveHealthDataError takes an LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.health.HealthModel;

public interface IHealthDataProcessable extends IDomainReachable {


    void didReceiveHealthData(HealthModel healthModel);

    void didReceiveHealthDataError(LWError.ErrorResponse errorResponse);
}
