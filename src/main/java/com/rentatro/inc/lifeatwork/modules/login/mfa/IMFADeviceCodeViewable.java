/*
 * Receives the results of the MFA login calls. It mirrors the plain login callbacks, except that
 * the login check result arrives through isMFAVerified.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel;
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel;
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model;
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel;

public interface IMFADeviceCodeViewable extends IDomainReachable {

  void mLogin(MLoginModel mLoginModel);

  void mLoad1(MLoad1Model mLoad1Model);

  /**
   * Takes the same CheckLoginModel that checkValidLogin takes in the plain login flow.
   */
  void isMFAVerified(CheckLoginModel checkLoginModel);

  void getPlanInfo(PlanInfoModel planInfoModel);

  /**
   * Two flavor failure hooks exist: this one passes a Throwable, and fetchFlavorFailed passes only
   * a message.
   */
  void handleFlavourFailureResult(Throwable t);

  void handlePlanInfoError();

  void fetchFlavorSuccess(FlavorModel flavorModel);

  void fetchFlavorFailed(String msg);

  void handleBwTokenData(BWTokenResponseModel bwTokenResponseModel);

  void handleBwTokenError(String errorMsg);

}
