/*
 * Turns the activity's two requests, loading the factor list and submitting the chosen factor,
 * into use cases. Both providers are created in init, and each call asks its provider for a new
 * use case bound to the presenter, then runs it with the given session, URL, token and, when
 * submitting, the body.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeliveryOptionsUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.mfa.MFADeliveryOptionsUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.mfa.MFASubmitDataUseCaseProvider

import org.json.JSONObject

class MFADeviceVerificationInteractor(
    private val deliveryOptionsProcessable: MFADeviceVerificationPresenter
) : IMFADeviceVerificationIntractable {
    private var deliveryOptionsUseCaseProvider: IMFADeliveryOptionsUseCaseProvider? = null
    private var deliveryOptionsSubmitDataUseCaseProvider: IMFASubmitDataUseCaseProvider? = null

    init {
        // Both providers are assigned here and never reset in this class, so the safe calls below
        // always reach them.
        deliveryOptionsUseCaseProvider = MFADeliveryOptionsUseCaseProvider()
        deliveryOptionsSubmitDataUseCaseProvider = MFASubmitDataUseCaseProvider()
    }


    override fun getDeliveryOptionsService(
        smSession: String, url: String, jwtToken: String
    ) {
        // A new use case is built on every call, with the presenter handed over.
        val deliveryOptionsUseCase =
            deliveryOptionsUseCaseProvider?.provideDeliveryOptionsUseCase(
                deliveryOptionsProcessable
            )
        deliveryOptionsUseCase?.deliveryOptions(smSession, url, jwtToken)
    }

    /**
     * The token comes before the URL here, unlike in getDeliveryOptionsService; callers must keep
     * this order.
     */
    override fun setSubmitData(smSession: String, jwtToken: String, url: String, body: JSONObject) {
        val submitDataUseCase = deliveryOptionsSubmitDataUseCaseProvider
            ?.submitDataUseCase(deliveryOptionsProcessable)
        submitDataUseCase?.submitDataCase(smSession, jwtToken, url, body)
    }
}
