/*
 * Relays results of the URL-locator use case to the registration-selection view, one view method
 * per callback, with no state and no transformation. Unlike the registration-complete presenter,
 * it hands the error response object to the view as it is, so the view decides how to show it.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions.RegistrationOptionsModel

class RegistrationOptionsPresenter(private val regisSelectionViewInterface: IRegistrationSelectionViewable) :
    IUrlLocatorProcessable {

    override fun didReceiveUrlLocator(registrationOptionsModel: RegistrationOptionsModel) {
        regisSelectionViewInterface.didReceiveUrlLocatorService(registrationOptionsModel)
    }

    override fun didReceiveUrlLocatorError(error: LWError.ErrorResponse) {
        regisSelectionViewInterface.didReceiveUrlLocatorServiceError(error)
    }

    /**
     * Reachability, session-token and timeout values are passed through unchanged, nulls included.
     */
    override fun didReceiveDomainReachableError(code: Int) {
        regisSelectionViewInterface.didReceiveDomainReachableError(code)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        regisSelectionViewInterface.didReceiveSessionToken(sessionToken)
    }

    override fun didReceiveSessionTimeOutError(errorMessage: String?) {
        regisSelectionViewInterface.didReceiveSessionTimeOutError(errorMessage)
    }


}
