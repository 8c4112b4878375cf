/*
 * Receives the outcome of each login network call. There is one success method per response model,
 * plus separate failure hooks for flavor, plan info and the BW token.
 */
package com.rentatro.inc.lifeatwork.modules.login;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel;
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel;
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model;
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel;

public interface ILoginViewable extends IDomainReachable {

    void mLogin(MLoginModel mLoginModel);

    void mLoad1(MLoad1Model mLoad1Model);

    void checkValidLogin(CheckLoginModel checkLoginModel);

    void getPlanInfo(PlanInfoModel planInfoModel);

    /**
     * Gets the raw Throwable, while fetchFlavorFailed below gets only a message string.
     */
    void handleFlavourFailureResult(Throwable t);

    /**
     * Takes no argument, so the implementer learns only that the plan info call failed.
     */
    void handlePlanInfoError();

    void fetchFlavorSuccess(FlavorModel flavorModel);
  // Error fetching flavor
  void fetchFlavorFailed(String errorMsg);

    void handleBwTokenData(BWTokenResponseModel bwTokenResponseModel);

    void handleBwTokenError(String errorMsg);
}
