package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel

/**
 * Forwards use-case results to the view; only success, session token and session timeout reach it.
 */
class RegistrationCompletePresenter(private val regisSelectionViewInterface: IRegistrationCompleteViewable) : IRegistrationCompleteProcessable {
    override fun didRegistrationComplete(response: RegistrationCompleteModel) {
        regisSelectionViewInterface.didRegistrationSuccess(response)
    }


    /**
     * Errors are dropped here, so a failed registration produces no view callback.
     */
    override fun didRegistrationCompleteError(error: LWError.ErrorResponse) {
    }

    /**
     * Unreachable-domain codes are also dropped without notifying the view.
     */
    override fun didReceiveDomainReachableError(code: Int) {
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        regisSelectionViewInterface.didReceiveSessionToken(sessionToken)
    }

    override fun didReceiveSessionTimeOutError(errorMessage: String?) {
        regisSelectionViewInterface.didReceiveSessionTimeOutError(errorMessage)
    }


}
