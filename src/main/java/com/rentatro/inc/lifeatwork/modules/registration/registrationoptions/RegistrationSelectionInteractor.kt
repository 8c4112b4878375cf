/*
 * Starts the URL-locator request for the registration-options screen: it gets a use case from the
 * provider, bound to the presenter, so the result comes back through the presenter's callbacks.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationoptions.RegistrationOptionsUseCaseProvider
import org.json.JSONObject

class RegistrationSelectionInteractor(private val urlLocatorProcessable: RegistrationOptionsPresenter) : 
    IRegistrationSelectionIntractable {
    private var urlLocatorUseCaseProvider: IUrlLocatorUseCaseProvider? =
        RegistrationOptionsUseCaseProvider()

    override fun getUrlLocatorService(url: String, body: JSONObject) {
        NetworkClient.API_LAST_CALL = 0
        // A new use case is requested on every call; the safe calls skip the request only if the
        // provider or the use case it returns is null.
        urlLocatorUseCaseProvider?.provideUrlLocatorUseCase(
            urlLocatorProcessable
        )?.urlLocator(url,body)
    }

}
