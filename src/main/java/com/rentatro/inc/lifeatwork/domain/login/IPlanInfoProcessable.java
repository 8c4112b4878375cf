/*
 * Callbacks for the plan info request: getPlanInfo receives a PlanInfoModel on success, and
 * getPlanInfoError receives an LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.domain.login;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;

public interface IPlanInfoProcessable extends IDomainReachable {


    void getPlanInfo(PlanInfoModel planInfoModel);

    void getPlanInfoError(LWError.ErrorResponse errorResponse);
}
