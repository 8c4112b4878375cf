package com.rentatro.inc.lifeatwork.modules.registration.createpin

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.createpin.CreatePinUseCaseProvider

import org.json.JSONObject

/**
 * CreatePinIntractor class implements the ICreatePinIntractable interface and handles the interaction
 * with the create pin use case provider.
 *
 * @param createPinPresenter The presenter to delegate the processing of the service response.
 */
class CreatePinIntractor(private val createPinPresenter: CreatePinPresenter) :
    ICreatePinIntractable {

    /**
     * One provider per interactor; each submit asks it for a fresh use case bound to the same
     * presenter.
     */
    private val iCreatePinProvider: ICreatePinProvider = CreatePinUseCaseProvider()

    /**
     * Submits the create pin service through the create pin use case provider.
     * @param smSession The session string.
     * @param jwtToken The JWT token.
     * @param url The URL for the service.
     * @param body The JSON object containing the request body data.
     */
    override fun submitCreatePinService(
        smSession: String,
        jwtToken: String,
        url: String,
        body: JSONObject
    ) {
        // The call returns nothing here: results arrive later through the presenter's callbacks,
        // not as a return value.
        iCreatePinProvider.provideCreatePinUseCase(createPinPresenter)
            .getCreatePinService(smSession, jwtToken, url, body)
    }
}
