/*
 * Gold variant of the health callbacks: it uses the same method names as IHealthDataProcessable,
 * but its success callback takes a HealthModelGold.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.health.nexgen.HealthModelGold;

public interface IHealthDataProcessableGold extends IDomainReachable {


    void didReceiveHealthData(HealthModelGold healthModel);

    void didReceiveHealthDataError(LWError.ErrorResponse errorResponse);
}
