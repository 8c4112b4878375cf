/*
 * Relays forgot-PIN results from the domain layer to the view. Each IForgotPinProcessable callback
 * is forwarded unchanged to the matching IForgotPinViewable method, and no state is kept between
 * calls.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin

import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel

class ForgotPinPresenter(private val forgotPassViewInterface: IForgotPinViewable): IForgotPinProcessable {

    override fun didForgotPinSuccess(response: ForgotPinModel) {
        forgotPassViewInterface.didForgotPinSuccess(response)
    }

    /**
     * The error callback is renamed on the way out: didForgotPinError reaches the view as
     * didForgotPinFailed.
     */
    override fun didForgotPinError(error: LWError.ErrorResponse) {
        forgotPassViewInterface.didForgotPinFailed(error)
    }

    /**
     * A null session token is passed through to the view as it is.
     */
    override fun didReceiveSessionToken(smSession: String?) {
        forgotPassViewInterface.didReceiveSessionToken(smSession)
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
        forgotPassViewInterface.didReceiveDomainReachableError(errorCode)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        forgotPassViewInterface.didReceiveSessionTimeOutError(message)
    }

}
