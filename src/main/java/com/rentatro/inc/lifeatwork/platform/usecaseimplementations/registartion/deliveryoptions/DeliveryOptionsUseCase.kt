/*
 * Requests the delivery options for a registration code and reports the result to an
 * IDeliveryOptionsProcessable. deliveryOptions builds a JSON body and creates the
 * getDeliveryOptions call from the session value and url. It starts that call through
 * NetworkClient with this object as listener. onResponse and onFailure then map the outcome to the
 * processable's success, server-error or generic domain-error methods. The success path is wrapped
 * in a try/catch, so a failure while handling the body becomes a domain error instead of
 * propagating.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.deliveryoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.RegistrationCodeDeliveryOptionsModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response

class DeliveryOptionsUseCase(processableCallback: IDeliveryOptionsProcessable) : IDeliveryOptionsUseCase,
    NetworkClientCallback {

    /**
     * Held as nullable, so every call on it uses a safe call and does nothing if it is null. The
     * constructor always supplies a non-null value.
     */
    private var processableCallback: IDeliveryOptionsProcessable? = processableCallback

    /**
     * The JSON object's string form becomes a UTF-8 JSON body, and the call is tagged with the
     * GET_DELIVERY_OPTIONS ordinal, which no handler here checks.
     */
    override fun deliveryOptions(smSession: String,url: String,jsonObject: JSONObject) {
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonRequestBody = RequestBody.create(mediaType, jsonObject.toString())
        val deliveryOptions = (ServiceGenerator().getService(APIService::class.java) as APIService).getDeliveryOptions(smSession, url,jsonRequestBody)
        NetworkClient().executeAsync(deliveryOptions, RequestCode.GET_DELIVERY_OPTIONS.ordinal, this)
    }


    /**
     * A failure with no HTTP response is passed, with its possibly null throwable, to the shared
     * domain-error helper.
     */
    override fun onFailure(requestCode: Int, throwable: Throwable?) {
        Utility.sendDomainError(processableCallback, throwable)
    }

    override fun onResponse(`object`: Any?, requestCode: Int) {
        val response = `object` as Response<*>
        if (response.isSuccessful) {
            // A null body, or a body of another type, makes the cast throw. The catch turns that,
            // or anything thrown by didReceiveDeliveryOptions, into a generic domain error.
            try {
                val body = response?.body()
                val responseModel = body as RegistrationCodeDeliveryOptionsModel
                processableCallback?.didReceiveDeliveryOptions(responseModel)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }

        } else  {
            // For a non-2xx status, a parsed server error goes to the error callback; if parsing
            // yields null, a generic domain error is sent instead.
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null) {

                processableCallback?.didReceiveDeliveryOptionsError(errorResponse)


            } else {
                Utility.sendDomainError(processableCallback)
            }

        }
    }

    /**
     * Only delegates to the interface default; the processable never sees the cookies.
     */
    override fun onResponseHeader(cookiesModel: CookiesModel?) {
        super.onResponseHeader(cookiesModel)
    }

    /**
     * Forwards the session token to the processable unchanged.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }


}
