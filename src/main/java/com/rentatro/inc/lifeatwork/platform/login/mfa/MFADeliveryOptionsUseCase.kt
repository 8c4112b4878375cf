/*
 * Fetches the MFA delivery options for a session, JWT and URL and reports them to an
 * IMFADeliveryOptionsProcessable. deliveryOptions builds the Retrofit call and runs it through
 * NetworkClient with the MFA_DELIVERY_OPTIONS ordinal and this object as callback. Responses,
 * failures and session tokens then reach the processable through the NetworkClientCallback
 * methods. Success delivers an MFADeviceVerificationModel, while errors arrive either as a parsed
 * error response or as a generic domain error.
 */
package com.rentatro.inc.lifeatwork.platform.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeliveryOptionsUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IMFADeliveryOptionsProcessable
import com.rentatro.inc.lifeatwork.entities.login.mfa.MFADeviceVerificationModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import retrofit2.Response

class MFADeliveryOptionsUseCase(processableCallback: IMFADeliveryOptionsProcessable) :
    IMFADeliveryOptionsUseCase, NetworkClientCallback {

    /**
     * Stored as nullable, so every method call on it goes through a safe call.
     */
    private val processableCallback: IMFADeliveryOptionsProcessable? = processableCallback

    override fun onFailure(requestCode: Int, e: Throwable?) {
        Utility.sendDomainError(processableCallback, e)
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        result as Response<*>
        if (result.isSuccessful) {
            // The try covers both the body cast and the callback, so a null or mismatched body, or
            // an exception thrown by didReceiveDeliveryOptions, becomes a domain error.
            try {
                val deliveryOptions = result.body() as MFADeviceVerificationModel
                processableCallback?.didReceiveDeliveryOptions(deliveryOptions)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // If processableCallback is null the let yields null, so the run branch also executes.
            ApiResponseParser.getErrorResponse(result)?.let { errorResponse ->
                processableCallback?.didReceiveDeliveryOptionsError(
                    errorResponse
                )
            } ?: run {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }

    override fun deliveryOptions(smSession: String, url: String, jwtToken: String) {
        val call = ServiceGenerator().getService(APIService::class.java)
            .getMFADeliveryOptions(smSession, jwtToken, url)
        val networkClient = NetworkClient()
        networkClient.executeAsync(
            call, RequestCode.MFA_DELIVERY_OPTIONS.ordinal, this
        )
    }

}
