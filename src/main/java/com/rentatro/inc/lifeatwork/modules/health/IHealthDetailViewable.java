/*
 * Callbacks a view implements to receive health data: a HealthModel on success or an
 * LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.modules.health;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.health.HealthModel;

public interface IHealthDetailViewable extends IDomainReachable {

    public void healthDataSuccess(HealthModel model);

    public void healthDataFailed(LWError.ErrorResponse messages);

}
