/*
 * Forwards resend-code results from IResendCodeProcessable to the same ICreatePinFromTempViewable
 * that the create-PIN presenter uses, and keeps no state.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel

class ResendCodePresenter (private val tempPinViewInterface: ICreatePinFromTempViewable): IResendCodeProcessable {
    /**
     * Resend outcomes go to resendCodeServiceResponse and resendCodeServiceFailure. Session-token,
     * timeout and domain-reachability events reach the same view methods that the create-PIN flow
     * calls, so they carry no sign of which request raised them.
     */
    override fun didResendCodeSuccess(response: TemporaryPinModel) {
        tempPinViewInterface.resendCodeServiceResponse(response)
    }

    override fun didResendCodeError(error: LWError.ErrorResponse) {
        tempPinViewInterface.resendCodeServiceFailure(error)
    }

    override fun didReceiveSessionToken(smSession: String?) {
        tempPinViewInterface.didReceiveSessionToken(smSession)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        tempPinViewInterface.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
        tempPinViewInterface.didReceiveDomainReachableError(errorCode)
    }
}
