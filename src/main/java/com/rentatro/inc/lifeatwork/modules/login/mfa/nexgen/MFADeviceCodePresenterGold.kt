/*
 * Passes the outcomes of MFA device-code verification, mlogin, mload1, session-token and Gold
 * plan-info requests on to the one IMFADeviceCodeViewable given at construction. Most success and
 * session callbacks hand their argument to the view method of the same meaning without change. The
 * Gold plan-info result is the one case that is reshaped: its status and response parts are copied
 * into a StatusModel and PlanResponseModel so the view receives a PlanInfoModel. The presenter
 * keeps no other state and imposes no order on its calls.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Processable
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProcessable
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
import com.rentatro.inc.lifeatwork.modules.login.mfa.IMFADeviceCodeViewable
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * Adapts the four processor callbacks to the single view; the errors of the verification, mlogin
 * and mload1 calls reach it as a domain error.
 */
class MFADeviceCodePresenterGold(
    private var loginInterface: IMFADeviceCodeViewable,
) : IMFADeviceCodeProcessable, IMLoginProcessable, IMLoad1Processable,IPlanInfoProcessableGold{

    override fun isMFAVerified(response: CheckLoginModel) {
        loginInterface.isMFAVerified(response)
    }

    override fun isMFAVerifiedError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(loginInterface)
    }

    override fun didReceiveSessionToken(token: String?) {
        loginInterface.didReceiveSessionToken(token)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        loginInterface.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveDomainReachableError(code: Int) {
        loginInterface.didReceiveDomainReachableError(code)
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
     * Despite the name nothing is returned; the cookies go to the view's NexGen session-token
     * callback.
     */
    override fun getNexGenHeader(cookiesModel: CookiesModel) {
        loginInterface.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun getPlanInfoGold(response: PlanInfoModelGold) {
        // status model; a code of 0 is reported as "200"
        val status = if (response?.status?.code == 0) "200" else response?.status?.code.toString()

        val statusModel = StatusModel(
            status, response?.status?.message
        )
        // response model
        val responseModel = PlanResponseModel()
        // chatInfo and branding are set only when present, leaving the PlanResponseModel's own
        // values otherwise, while plans is copied even when null.
        if (response.response?.chatInfo != null) {
            responseModel.chatInfo = response.response?.chatInfo!!
        }
        if (response.response?.branding != null) {
            responseModel.branding = response.response?.branding!!
        }
        responseModel.plans = response.response?.plans

        val planInfoModel = PlanInfoModel(responseModel, statusModel)
        loginInterface.getPlanInfo(planInfoModel)
    }

    override fun getPlanInfoErrorGold(error: LWError.ErrorResponse) {
        // Unlike the three errors above, this failure goes to a dedicated view handler rather than
        // Utility.sendDomainError.
        loginInterface.handlePlanInfoError()
    }
}
