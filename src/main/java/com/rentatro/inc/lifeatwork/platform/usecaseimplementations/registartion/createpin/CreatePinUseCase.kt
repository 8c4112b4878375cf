/*
 * Sends a create-PIN request and turns the network result into calls on the ICreatePinProcessable
 * given at construction. getCreatePinService serializes the JSON object into a request body. It
 * builds the createPin call from the session value, the JWT header value and the url, then hands
 * the call to NetworkClient with this object as listener. The outcome arrives later through
 * onResponse or onFailure, which route it to the success, server-error or generic-error callbacks.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.createpin

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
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

class CreatePinUseCase (private var processableCallback: ICreatePinProcessable) : ICreatePinUseCase,
    NetworkClientCallback {

    /**
     * The JSON object is sent as its string form with a UTF-8 JSON media type. The CREATE_PIN
     * ordinal tags the call, but the handlers below never branch on it.
     */
    override fun getCreatePinService(smSession:String,jwtTokenHeader:String,url: String, jsonObject: JSONObject) {
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonRequestBody = RequestBody.create(mediaType, jsonObject.toString())
        val service = (ServiceGenerator().getService(APIService::class.java) as APIService).createPin(smSession, jwtTokenHeader,url,jsonRequestBody)
        NetworkClient().executeAsync(service, RequestCode.CREATE_PIN.ordinal, this)
    }

    /**
     * A failure with no HTTP response goes to the shared domain-error helper along with the
     * throwable, which may be null.
     */
    override fun onFailure(requestCode: Int, throwable: Throwable?) {
        Utility.sendDomainError(processableCallback, throwable)
    }

    /**
     * A 2xx status passes the body to didCreatePinService as a CreatePinModel. Any other status
     * first tries to parse a server error body; only a null parse result falls back to a generic
     * domain error with no throwable.
     */
    override fun onResponse(`object`: Any?, requestCode: Int) {
        val response = `object` as Response<*>
        if (response.isSuccessful) {
            val body = response?.body()
            val responseModel = body as CreatePinModel
            processableCallback.didCreatePinService(responseModel)
        } else {
        val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null) {
                processableCallback.didCreatePinError(errorResponse)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    /**
     * Only delegates to the interface default; cookies are not forwarded to the processable.
     */
    override fun onResponseHeader(cookiesModel: CookiesModel?) {
       super.onResponseHeader(cookiesModel)
    }

    /**
     * Relays the session token unchanged to the processable.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }

}
