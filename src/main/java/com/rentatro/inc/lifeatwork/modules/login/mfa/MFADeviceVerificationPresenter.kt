/*
 * Receives the domain's callbacks for MFA delivery options, session token, session timeout, submit
 * results and domain reachability, and hands each to the one view given at construction. Success
 * payloads, the nullable token and the timeout message go to the view's matching method as they
 * are, while the two error callbacks drop their error responses.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IMFADeliveryOptionsProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.login.mfa.MFADeviceVerificationModel
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * Relays delivery-option, session and submit results to the view unchanged; their errors reach it
 * as a domain error.
 */
class MFADeviceVerificationPresenter(private val mfaIMFADeviceVerificationViewable: IMFADeviceVerificationViewable) : IMFADeliveryOptionsProcessable, IMFASubmitDataProcessable {
    override fun didReceiveDeliveryOptions(mfaDeviceVerificationModel: MFADeviceVerificationModel) {
        mfaIMFADeviceVerificationViewable.didReceiveDeliveryOptions(mfaDeviceVerificationModel)
    }

    override fun didReceiveDeliveryOptionsError(error: LWError.ErrorResponse) {
        // The error response is not read, and sendDomainError is given only the view, so every
        // delivery-options failure looks the same to it.
        Utility.sendDomainError(mfaIMFADeviceVerificationViewable)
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

    override fun didSubmitDataError(error: LWError.ErrorResponse) {
        // As with the delivery-options error, the response is ignored and the view gets the
        // generic domain error.
        Utility.sendDomainError(mfaIMFADeviceVerificationViewable)
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
        mfaIMFADeviceVerificationViewable.didReceiveDomainReachableError(errorCode)
    }

}
