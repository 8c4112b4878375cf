/*
 * Hands forgot-PIN requests from the activity to the domain layer. Each call asks
 * ForgotPinUseCaseProvider for a use case bound to the presenter, then runs it with the token, URL
 * and body. Results never come back through this class; the use case reports to the presenter.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin

import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.forgotpin.ForgotPinUseCaseProvider
import org.json.JSONObject

/**
 * An interactor class responsible for operation, Communicate with Networking library
 * through domain
 *
 * @param forgotPinProcessable            internal communication
 */
class ForgotPinInteractor(private val forgotPinProcessable: ForgotPinPresenter) :
    IForgotPinIntractable {
    private val forgotPinUseCaseProvider: IForgotPinUseCaseProvider = ForgotPinUseCaseProvider()

    /**
     * Each request gets a fresh use case bound to the presenter.
     */
    override fun getForgotPinService(jwtToken: String, url: String, body: JSONObject) {
        forgotPinUseCaseProvider.provideForgotPinUseCase(forgotPinProcessable)
            .callForgotPinService(jwtToken, url, body)
    }
}
