/*
 * Adapts create-PIN domain callbacks to the view. Each ICreatePinFromTempProcessable event is
 * forwarded at once to ICreatePinFromTempViewable, and the presenter holds no state.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel

class CreatePinFromTempPresenter (private val tempPinViewInterface: ICreatePinFromTempViewable): ICreatePinFromTempProcessable {

    /**
     * Success and failure are renamed to createPinServiceResponse and createPinServiceFailure.
     * This lets the view tell them apart from resend-code results, which carry the same
     * TemporaryPinModel type.
     */
    override fun didCreatePinFromTempSuccess(response: TemporaryPinModel) {
        tempPinViewInterface.createPinServiceResponse(response)
    }

    override fun didCreatePinFromTempError(error: LWError.ErrorResponse) {
        tempPinViewInterface.createPinServiceFailure(error)
    }

    override fun didReceiveSessionToken(smSession: String?) {
        tempPinViewInterface.didReceiveSessionToken(smSession)
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
        tempPinViewInterface.didReceiveDomainReachableError(errorCode)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        tempPinViewInterface.didReceiveSessionTimeOutError(message)
    }

}
