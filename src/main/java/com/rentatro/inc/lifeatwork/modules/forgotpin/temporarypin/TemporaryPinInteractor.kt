/*
 * Turns a submit request from the activity into a call on the domain use case and hands the
 * presenter along, so results flow back through the presenter to the view. The use case provider
 * is created once, when the interactor is constructed.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin

import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.forgotpin.temporarypin.TemporaryPinUseCaseProvider
import org.json.JSONObject

/**
 * An interactor class responsible for operation, Communicate with Networking library
 * through domain
 *
 * @param temporaryPinProcessable            internal communication
 */
class TemporaryPinInteractor(temporaryPinProcessable: TemporaryPinPresenter) :
    ITemporaryPinIntractable {
    private val tempPinUseCaseProvider: ITemporaryPinUseCaseProvider
    private val temporaryPinProcessable: TemporaryPinPresenter = temporaryPinProcessable

    init {
        tempPinUseCaseProvider = TemporaryPinUseCaseProvider()
    }

    override fun setTemporaryPinSubmit(
        jwtToken: String,
        url: String,
        body: JSONObject
    ) {
        // The safe call means that if the provider returns no use case, nothing is submitted and
        // no callback follows.
        tempPinUseCaseProvider.submitTemporaryUseCase(temporaryPinProcessable)
            ?.submitTemporaryPinUseCase(jwtToken, url, body)
    }
}
