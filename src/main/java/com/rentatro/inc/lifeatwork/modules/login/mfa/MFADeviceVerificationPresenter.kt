package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IMFADeliveryOptionsProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.login.mfa.MFADeviceVerificationModel
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel

/**
 * Relays delivery-option, session and submit results to the view unchanged; the three error
 * callbacks have empty bodies, so those errors never reach the view from here.
 */
class MFADeviceVerificationPresenter(private val mfaIMFADeviceVerificationViewable: IMFADeviceVerificationViewable) : IMFADeliveryOptionsProcessable, IMFASubmitDataProcessable {
    override fun didReceiveDeliveryOptions(mfaDeviceVerificationModel: MFADeviceVerificationModel) {
        mfaIMFADeviceVerificationViewable.didReceiveDeliveryOptions(mfaDeviceVerificationModel)
    }

    /**
     * The body is empty, so delivery-option errors end here.
     */
    override fun didReceiveDeliveryOptionsError(error: LWError.ErrorResponse) {
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        mfaIMFADeviceVerificationViewable.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        mfaIMFADeviceVerificationViewable.didReceiveSessionToken(sessionToken)
    }

    override fun didSubmitData(submitDataModel: CreatePinModel) {
        mfaIMFADeviceVerificationViewable.didSubmitData(submitDataModel)
    }

    /**
     * The body is empty, so submit errors end here.
     */
    override fun didSubmitDataError(error: LWError.ErrorResponse) {
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
    }

}
