/*
 * Adapts login-domain results for the login view, mapping each callback to one view method. Plan
 * info is the exception: the gold model is rebuilt as a PlanInfoModel before delivery, and
 * plan-info failures call handlePlanInfoError rather than the domain error used for the other
 * request errors.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.domain.login.ILoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Processable
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoProcessableGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.entities.login.PlanResponseModel
import com.rentatro.inc.lifeatwork.entities.login.StatusModel
import com.rentatro.inc.lifeatwork.entities.login.nexgen.PlanInfoModelGold
import com.rentatro.inc.lifeatwork.modules.login.ILoginViewable
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * Forwards results to the login view; the check-login, mLogin and mLoad1 errors reach it as a
 * domain error.
 */
class LoginPresenterGold(private val loginInterface:ILoginViewable) : ILoginProcessable,
    IMLoginProcessable,
    IMLoad1Processable,
    IPlanInfoProcessableGold,IDomainReachable{
    override fun isValidLogin(response: CheckLoginModel) {
        loginInterface.checkValidLogin(response)
    }


    /**
     * The error response is discarded, and only the view is passed to sendDomainError.
     */
    override fun isValidLoginError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        loginInterface.didReceiveSessionToken(sessionToken)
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

    /**
     * The error response is dropped and handlePlanInfoError takes no argument, so the view cannot
     * tell one plan-info failure from another.
     */
    override fun getPlanInfoErrorGold(error: LWError.ErrorResponse) {
        loginInterface.handlePlanInfoError()
    }

    override fun getPlanInfoGold(response: PlanInfoModelGold) {
        // A status code of 0 is reported as "200"
        val statusCode = if (response.status.code == 0) "200" else response.status.code.toString()
        val statusModel = StatusModel(statusCode, response.status.message)
        val newPlan = PlanResponseModel()
        // chatInfo and branding are set only when present in the response, otherwise
        // PlanResponseModel keeps its own values, and a null response leaves both unset.
        if (response.response?.chatInfo != null) newPlan.chatInfo = response.response?.chatInfo!!
        if (response.response?.branding != null) newPlan.branding = response.response?.branding!!
        // plans is assigned unconditionally, so it becomes null whenever the response or its plans
        // are null.
        newPlan.plans = response.response?.plans
        val planinfo: PlanInfoModel?
        planinfo = PlanInfoModel(newPlan, statusModel)
        loginInterface.getPlanInfo(planinfo)
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
        loginInterface.didReceiveDomainReachableError(errorCode)
    }

    /**
     * The NexGen header arrives as a cookies model and goes to the view's NexGen session-token
     * method, which is separate from didReceiveSessionToken.
     */
    override fun getNexGenHeader(cookiesModel: CookiesModel) {
        loginInterface.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        loginInterface.didReceiveSessionTimeOutError(message)
    }

}
