/*
 * Forwards the view layer's delivery-options fetch and submit requests to use cases, and passes
 * along the presenter given at construction so that results flow back through it rather than being
 * returned here. Each call gets a use case from a provider field and invokes it with the session,
 * URL and JSON body unchanged.
 */
package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.ISubmitDataUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.deliveryoptions.DeliveryOptionsUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.deliveryoptions.SubmitDataUseCaseProvider

import org.json.JSONObject

/**
 * [DeviceVerificationInteractor] class handles all important logic and  business
 * logic, passes the values to presenter.
 * */

class DeviceVerificationInteractor (private val deliveryOptionsProcessable: DeviceVerificationPresenter):
    IDeviceVerificationIntractable{

    /**
     * Nullable provider reached through safe calls: if it were null, the request would do nothing,
     * and no error would be reported.
     */
    private var deliveryOptionsUseCaseProvider: IDeliveryOptionsUseCaseProvider? =
        DeliveryOptionsUseCaseProvider()
    override fun getDeliveryOptionsService(smSession: String, url: String, body: JSONObject) {
        // The presenter goes to the provider so the use case can report its results or errors to
        // it.
        deliveryOptionsUseCaseProvider?.provideDeliveryOptionsUseCase(deliveryOptionsProcessable)
            ?.deliveryOptions(smSession,url,body)
    }

    /**
     * Follows the same pattern as the delivery-options provider, and is created when the
     * interactor is constructed.
     */
    private var deliveryOptionsSubmitDataUseCaseProvider: ISubmitDataUseCaseProvider? = SubmitDataUseCaseProvider()

    override fun setSubmitData(smSession: String, url: String, body: JSONObject) {
        // Returns nothing; any outcome arrives later through the presenter's
        // ISubmitDataProcessable callbacks.
        deliveryOptionsSubmitDataUseCaseProvider?.submitRegistrationUseCase(deliveryOptionsProcessable)
            ?.submitRegistrationUseCase(smSession,url,body)
    }

}
