/*
 * Relays each domain callback to the view interface unchanged, with no formatting or state of its
 * own. Domain reachability, session timeout and session token events keep their names. Submit
 * success and submit error are renamed to didTemporaryPinSuccess and didTemporaryPinError.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin

import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel

/**
 * A presenter class responsible for formatting data from the domain layer for
 * consumption by the view layer
 *
 * @param tempPinViewInterface                   internal communication
 */
class TemporaryPinPresenter(private val tempPinViewInterface: ITemporaryPinViewable) :
    ITemporaryPinProcessable {
    override fun didReceiveDomainReachableError(error_code: Int) {
        tempPinViewInterface.didReceiveDomainReachableError(error_code)
    }

    override fun didReceiveSessionTimeOutError(error_code: String?) {
        tempPinViewInterface.didReceiveSessionTimeOutError(error_code)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        tempPinViewInterface.didReceiveSessionToken(sessionToken)
    }

    /**
     * The error object is passed on unchanged. The view decides what message to show.
     */
    override fun didSubmitTemporaryPinError(error: LWError.ErrorResponse) {
        tempPinViewInterface.didTemporaryPinError(error)
    }

    override fun didSubmitTemporaryPinSuccess(response: TemporaryPinModel) {
        tempPinViewInterface.didTemporaryPinSuccess(response)
    }
}
