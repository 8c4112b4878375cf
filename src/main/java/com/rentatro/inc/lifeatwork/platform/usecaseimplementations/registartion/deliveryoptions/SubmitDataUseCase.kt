/*
 * Submits registration data to get a registration code and reports the outcome to an
 * ISubmitDataProcessable. submitRegistrationUseCase turns the JSON object into a request body and
 * builds the getRegistrationCode call from the session value and url. It then starts the call
 * asynchronously with this object as listener. The network layer calls onResponse, onFailure or
 * onSessionTokenReceived, and each forwards to the processable. These handlers come before the
 * request method in the source but run only after that method has been called.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.deliveryoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.deliveryoptions.ISubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.ISubmitDataUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.DeviceVerificationSubmitDataModel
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

class SubmitDataUseCase(processableCallback: ISubmitDataProcessable) :
    ISubmitDataUseCase, NetworkClientCallback {

    /**
     * Nullable, so each callback below uses a safe call and is skipped if this is null.
     */
    private var processableCallback: ISubmitDataProcessable? = processableCallback

    /**
     * A failure with no HTTP response goes to the shared domain-error helper with the throwable,
     * which may be null.
     */
    override fun onFailure(requestCode: Int, throwable: Throwable?) {
        Utility.sendDomainError(processableCallback, throwable)
    }

    /**
     * On success, the body is cast to DeviceVerificationSubmitDataModel and passed to
     * didSubmitData. For a non-2xx status, a server error is parsed from the response, and a null
     * parse result falls back to a generic domain error.
     */
    override fun onResponse(`object`: Any?, requestCode: Int) {
        val response = `object` as Response<*>
        if (response.isSuccessful) {
            val body = response?.body()
            val responseModel = body as DeviceVerificationSubmitDataModel

            processableCallback?.didSubmitData(responseModel)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null) {

                processableCallback?.didSubmitDataError(errorResponse)


            } else {
                Utility.sendDomainError(processableCallback)
            }

        }
    }

    override fun onResponseHeader(cookiesModel: CookiesModel?) {
        super.onResponseHeader(cookiesModel)
    }

    /**
     * Relays the session token from the network layer to the processable unchanged.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }

    /**
     * Same body building as the other registration requests. The GET_REGISTRATION_CODE ordinal
     * tags the call, and the handlers above do not branch on it.
     */
    override fun submitRegistrationUseCase(smSession: String, url: String, jsonObject: JSONObject) {
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonRequestBody = RequestBody.create(mediaType, jsonObject.toString())
        val codeRegistration = (ServiceGenerator().getService(APIService::class.java) as APIService).getRegistrationCode(smSession, url,jsonRequestBody)
        NetworkClient().executeAsync(codeRegistration, RequestCode.GET_REGISTRATION_CODE.ordinal, this)
    }


}
