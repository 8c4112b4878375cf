/*
 * Relays use-case callbacks for delivery options and data submission to the view it was built
 * with. Results, reachability errors, session timeouts and session tokens pass through unchanged.
 * Both error-response callbacks drop the error object and call Utility.sendDomainError with the
 * view instead. It keeps no state beyond the view reference.
 */
package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.deliveryoptions.ISubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.DeviceVerificationSubmitDataModel
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.RegistrationCodeDeliveryOptionsModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * [DeviceVerificationPresenter] class acts as a bridge between the use cases and
 * [IDeviceVerificationViewable], passing the results on to the view.
 * */
class DeviceVerificationPresenter(private val regisOptionsViewInterface: IDeviceVerificationViewable):
    IDeliveryOptionsProcessable, ISubmitDataProcessable {
    override fun didReceiveDeliveryOptions(response: RegistrationCodeDeliveryOptionsModel) {
        regisOptionsViewInterface.didReceiveDeliveryOptions(response)
    }

    /**
     * Delivery option errors reach the view as a domain error, as do submit errors.
     */
    override fun didReceiveDeliveryOptionsError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(regisOptionsViewInterface)
    }

    /**
     * The numeric code reaches the view untouched, so the view decides how to present an
     * unreachable domain.
     */
    override fun didReceiveDomainReachableError(errorCode: Int) {
        regisOptionsViewInterface.didReceiveDomainReachableError(errorCode)
    }

    /**
     * A null message is forwarded as is, so the view must handle a missing message.
     */
    override fun didReceiveSessionTimeOutError(message: String?) {
        regisOptionsViewInterface.didReceiveSessionTimeOutError(message)
    }

    /**
     * The token, null included, goes on without checks.
     */
    override fun didReceiveSessionToken(token: String?) {
        regisOptionsViewInterface.didReceiveSessionToken(token)
    }

    override fun didSubmitData(response: DeviceVerificationSubmitDataModel) {
        regisOptionsViewInterface.didSubmitData(response)
    }

    override fun didSubmitDataError(error: LWError.ErrorResponse) {
        // This uses the same handling as didReceiveDeliveryOptionsError, so from this call alone
        // the view cannot tell a failed submit from a failed options fetch.
        Utility.sendDomainError(regisOptionsViewInterface)
    }
}
