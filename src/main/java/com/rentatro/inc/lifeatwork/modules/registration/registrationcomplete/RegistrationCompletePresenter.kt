/*
 * Presenter for the registration-complete step: it implements the use-case callback interface and
 * relays each result to the view it was built with, keeping no state of its own. Success,
 * reachability, session-token and timeout calls pass their arguments through unchanged.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * Forwards use-case results to the view; an error reaches it as a domain error.
 */
class RegistrationCompletePresenter(private val regisSelectionViewInterface: IRegistrationCompleteViewable) : IRegistrationCompleteProcessable {
    override fun didRegistrationComplete(response: RegistrationCompleteModel) {
        regisSelectionViewInterface.didRegistrationSuccess(response)
    }


    override fun didRegistrationCompleteError(error: LWError.ErrorResponse) {
        // The error response is dropped here: Utility.sendDomainError receives only the view, so
        // nothing the view shows can depend on this error's contents.
        Utility.sendDomainError(regisSelectionViewInterface)
    }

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
