/*
 * Starts the two network requests of the temporary-PIN screen, submitting a new PIN and resending
 * the code. For each, it asks a use-case provider for a use case bound to the matching presenter,
 * then calls that use case with the JWT, URL and JSON body. Results come back through the
 * presenters, not as return values.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.forgotpin.createpinfromtemp.CreatePinFromTempUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.forgotpin.createpinfromtemp.ResendCodeUseCaseProvider

import org.json.JSONObject

class CreatePinFromTempInteractor (private val temporaryPinProcessable: CreatePinFromTempPresenter, private val resendCodeProcessable: ResendCodePresenter): ICreatePinFromTempIntractable {

    private val tempPinUseCaseProvider: ICreatePinFromTempUseCaseProvider
    private val resendCodeUseCaseProvider: IResendCodeUseCaseProvider

    init {
        tempPinUseCaseProvider = CreatePinFromTempUseCaseProvider()
        resendCodeUseCaseProvider = ResendCodeUseCaseProvider()
    }

    /**
     * Because of the safe call, if the provider returns null then no request is sent and the
     * caller gets no signal.
     */
    override fun setPinSubmit(jwtToken: String, url: String, body: JSONObject) {
        tempPinUseCaseProvider.submitTemporaryUseCase(temporaryPinProcessable)
            ?.submitPinUseCase(jwtToken, url, body)
    }

    override fun submitResendCodeService(jwtToken: String, url: String, body: JSONObject) {
            resendCodeUseCaseProvider.submitResendCodeUseCase(resendCodeProcessable)
                ?.submitResendCodeUseCase(jwtToken, url, body)

    }
}
