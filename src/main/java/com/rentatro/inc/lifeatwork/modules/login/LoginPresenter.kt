/*
 * Relays results of the login use cases to the login view, turning each incoming callback into
 * exactly one view call and keeping no state beyond loginInterface. Success models pass through
 * unchanged. On the check-login, mlogin and mload1 errors the error argument is dropped and
 * Utility.sendDomainError is called in its place, while a plan-info failure goes to the view's own
 * handler, also without the error. Flavor, bw-token, session and reachability callbacks pass their
 * message, code, model or throwable through as given.
 */
package com.rentatro.inc.lifeatwork.modules.login

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorProcessable
import com.rentatro.inc.lifeatwork.domain.login.ILoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Processable
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProcessable
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * One instance implements seven listener interfaces, so it can serve as the callback for every use
 * case the interactor starts.
 */
class LoginPresenter(private val loginInterface: ILoginViewable) :ILoginProcessable, IMLoginProcessable,
    IMLoad1Processable,IPlanInfoProcessable, IDomainReachable, IFlavorProcessable, IBWTokenProcessable {

    // check valid login
    override fun isValidLogin(response: CheckLoginModel) {
        loginInterface.checkValidLogin(response)
    }

    /**
     * Errors from the check-login call reach the view as a domain error, as do those of the mlogin,
     * mload1 and plan-info calls.
     */
    override fun isValidLoginError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    // mlogin
    override fun mLogin(response: MLoginModel) {
        loginInterface.mLogin(response)
    }

    /**
     * As with check-login, the error content is discarded, so the view cannot tell one mlogin
     * failure from another.
     */
    override fun mLoginError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    // mload
    override fun mLoad1(response: MLoad1Model) {
        loginInterface.mLoad1(response)
    }

    override fun mLoad1Error(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        // The nullable message and token strings are passed on as is, so the view must cope with
        // null.
        loginInterface.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(response: String?) {
        loginInterface.didReceiveSessionToken(response)
    }

    //planInfo
    override fun getPlanInfo(response: PlanInfoModel) {
        loginInterface.getPlanInfo(response)
    }

    override fun getPlanInfoError(error: LWError.ErrorResponse) {
        // This is the one error callback that skips Utility.sendDomainError: plan-info failure
        // calls handlePlanInfoError, again without the error.
        loginInterface.handlePlanInfoError()
    }

    //domain Reachable
    override fun didReceiveDomainReachableError(errorCode: Int) {
        // The numeric errorCode reaches the view as is, with no mapping here.
        loginInterface.didReceiveDomainReachableError(errorCode)
    }


    //flavor
    override fun didReceiveFlavor(response: FlavorModel) {
        loginInterface.fetchFlavorSuccess(response)
    }

    override fun didReceiveFlavorError(error: String) {
        loginInterface.fetchFlavorFailed(error)
    }

    override fun handleFailureResult(throwable: Throwable?) {
        // A throwable failure goes to a flavour-specific handler, separate from fetchFlavorFailed,
        // which gets only a string.
        loginInterface.handleFlavourFailureResult(throwable)
    }


    //BWToken
    override fun handelBwTokenData(model: BWTokenResponseModel?) {
        // The model may be null and is forwarded without a check.
        loginInterface.handleBwTokenData(model)
    }

    override fun handleBwTokenError(errorString: String) {
        loginInterface.handleBwTokenError(errorString)
    }
}
