/*
 * Receives results from the verification, mlogin, mload1, plan info, bearer-token and flavor use
 * cases and relays each to the view callback. It is the single sink that the interactor passes to
 * all of them. Successes forward their model unchanged. Verification, mlogin and mload1 failures
 * are reduced to a generic domain error through Utility, which drops the error details. Plan info,
 * token and flavor failures go to dedicated view handlers instead.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorProcessable
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Processable
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProcessable
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProcessable
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

class MFADeviceCodePresenter(private val loginInterface: IMFADeviceCodeViewable) : IMFADeviceCodeProcessable , IMLoginProcessable,
    IMLoad1Processable, IPlanInfoProcessable, IBWTokenProcessable,IFlavorProcessable{
    override fun isMFAVerified(response: CheckLoginModel) {
        loginInterface.isMFAVerified(response)
    }

    /**
     * A failed verification reaches the view as a domain error, as do failed mlogin and mload1
     * calls.
     */
    override fun isMFAVerifiedError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        loginInterface.didReceiveSessionTimeOutError(message)
    }

    override fun mLogin(response: MLoginModel) {
       loginInterface.mLogin(response)
    }

    override fun mLoginError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    override fun mLoad1(response: MLoad1Model) {
       loginInterface.mLoad1(response)
    }

    override fun mLoad1Error(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    override fun getPlanInfo(response: PlanInfoModel) {
        loginInterface.getPlanInfo(response)
    }

    /**
     * Unlike the mlogin and mload1 errors, a plan info failure raises no domain error, and the
     * view handles recovery in its own handler.
     */
    override fun getPlanInfoError(error: LWError.ErrorResponse) {
        loginInterface.handlePlanInfoError()
    }
    /**
     * The token may be null and is forwarded as it is, with no check here.
     */
    override fun didReceiveSessionToken(loginSessionToken: String?) {
        loginInterface.didReceiveSessionToken(loginSessionToken)
    }
    override fun didReceiveDomainReachableError(error: Int) {
        loginInterface.didReceiveDomainReachableError(error)
    }

    override fun handleBwTokenError(errorString: String) {
        loginInterface.handleBwTokenError(errorString)
    }

    /**
     * The model is nullable, so the view handler must cope with a null response.
     */
    override fun handelBwTokenData(accountDetailsResponse: BWTokenResponseModel?) {
        loginInterface.handleBwTokenData(accountDetailsResponse)
    }

    override fun didReceiveFlavor(response: FlavorModel) {
        loginInterface.fetchFlavorSuccess(response)
    }

    override fun didReceiveFlavorError(error: String) {
        loginInterface.fetchFlavorFailed(error)
    }

    /**
     * The throwable, which may be null, goes to the view's flavour failure handler, a separate
     * path from the string error passed through didReceiveFlavorError.
     */
    override fun handleFailureResult(error: Throwable?) {
        loginInterface.handleFlavourFailureResult(error)
    }
}
