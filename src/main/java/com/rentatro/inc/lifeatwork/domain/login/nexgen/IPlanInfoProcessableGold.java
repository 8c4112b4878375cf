/*
 * Callbacks for the Gold plan info request: a PlanInfoModelGold arrives on success, or an
 * LWError.ErrorResponse arrives on failure.
 */
package com.rentatro.inc.lifeatwork.domain.login.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.login.nexgen.PlanInfoModelGold;

public interface IPlanInfoProcessableGold extends IDomainReachable {


    void getPlanInfoGold(PlanInfoModelGold planInfoModelGold);

    void getPlanInfoErrorGold(LWError.ErrorResponse errorResponse);

    /**
     * A third callback, separate from success and error, that hands over a CookiesModel for the
     * header.
     */
    void getNexGenHeader(CookiesModel cookiesModel);
}
