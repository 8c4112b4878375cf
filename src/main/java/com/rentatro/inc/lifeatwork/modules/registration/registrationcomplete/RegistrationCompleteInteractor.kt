/*
 * Forwards a device registration request to a use case obtained from a provider, passing the
 * presenter so that results flow to it. The provider is created once for each interactor, but a
 * fresh use case is requested on every call.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcomplete.RegistrationCompleteUseCaseProvider
import org.json.JSONObject

class RegistrationCompleteInteractor internal constructor(
    private val urlLocatorProcessable: RegistrationCompletePresenter
) : IRegistrationCompleteIntractable {
    /**
     * Because this is nullable and read with safe calls, a null provider or a null use case skips
     * registration without any error.
     */
    private var urlRegistrationCompleteUseCaseProvider: IRegistrationCompleteUseCaseProvider? =
        RegistrationCompleteUseCaseProvider()

    override fun getDeviceRegistrationService(
        smSession: String,
        jwtToken: String,
        url: String,
        body: JSONObject
    ) {
        // The presenter handed over here is the one built by the configurator around the
        // activity's view callback.
        val registrationCompleteUseCase: IRegistrationCompleteUseCase? =
            urlRegistrationCompleteUseCaseProvider?.provideRegisterDeviceUseCase(urlLocatorProcessable)
        registrationCompleteUseCase?.registerDevice(
            smSession,
            jwtToken,
            url,
            body
        )
    }
}
