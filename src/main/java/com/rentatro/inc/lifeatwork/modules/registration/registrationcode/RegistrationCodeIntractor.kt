/*
 * Sends the registration-code and add-device requests to use cases obtained from two providers,
 * passing each provider the presenter so results come back through it. Both providers are created
 * once when the interactor is built. Each call then asks its provider for a fresh use case and
 * passes the session, URL and JSON body through unchanged.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcode

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcode.AddNewDeviceToServerUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcode.RegistrationCodeUseCaseProvider

import org.json.JSONObject

class RegistrationCodeIntractor(private val registrationCodePresenter: RegistrationCodePresenter) : IRegistrationCodeIntractable {

    private var iRegistrationCodeCaseProvider  : IRegistrationCodeCaseProvider? = null
    private var iAddNewDeviceToServerProvider  : IAddNewDeviceToServerProvider? = null

    init {
        this.iRegistrationCodeCaseProvider = RegistrationCodeUseCaseProvider()
        this.iAddNewDeviceToServerProvider = AddNewDeviceToServerUseCaseProvider()
    }

    override fun getRegistrationCode(smSession: String, url: String, body: JSONObject) {
        // If the provider or the use case it returns is null, no request is made and the presenter
        // receives no callback.
        this.iRegistrationCodeCaseProvider?.provideRegistrationCodeUseCase(registrationCodePresenter)?.getRegistrationCode(smSession, url, body)
    }

    override fun addNewDeviceToServer(smSession: String, url: String, body: JSONObject) {
        // Uses the same presenter as the registration-code request, so both kinds of result reach
        // one view.
        this.iAddNewDeviceToServerProvider?.provideAddNewDeviceToServer(registrationCodePresenter)?.addNewDeviceToServer(smSession, url, body)
    }
}
