/*
 * Sends a JSON request through temporaryPinService and passes the result to the
 * IResendCodeProcessable given at construction. submitResendCodeUseCase is the entry point and
 * registers this object with NetworkClient. NetworkClient then calls onResponse, onFailure or
 * onSessionTokenReceived. A TemporaryPinModel body goes to didResendCodeSuccess, and a parsed
 * error body goes to didResendCodeError. A transport failure or an unparseable error becomes a
 * generic domain error. A session token is forwarded only to callbacks that also implement
 * ISessionTimeOut.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.common.api.ISessionTimeOut
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class ResendCodeUseCase(
    private var processableCallback: IResendCodeProcessable,
) : IResendCodeUseCase, NetworkClientCallback {

    /**
     * The throwable is dropped, so the callback cannot tell a timeout from any other transport
     * failure.
     */
    override fun onFailure(requestCode: Int, t: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // This cast is unchecked; the callback relies on NetworkClient passing a Response.
        val response = response as Response<TemporaryPinModel>
        if (response.isSuccessful) {
            // A successful response with an empty body has no TemporaryPinModel, so a generic
            // domain error is sent instead.
            val response = response.body() as TemporaryPinModel?
            if (response != null) {
                processableCallback?.didResendCodeSuccess(response)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // When the error body cannot be parsed, this returns null and the else branch sends a
            // generic domain error.
            val error = ApiResponseParser.getErrorResponse(response)
            if (error != null) {
                processableCallback?.didResendCodeError(error)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    override fun onResponseHeader(model: CookiesModel?) {
        super.onResponseHeader(model)
    }
    override fun onSessionTokenReceived(smSession: String) {
        (processableCallback as? ISessionTimeOut)?.didReceiveSessionToken(smSession)
    }

    /**
     * The JSONObject is serialized as a UTF-8 JSON body and sent with the token and url through
     * temporaryPinService. A new generator and client are built on each call.
     */
    override fun submitResendCodeUseCase(jwtToken: String, url: String, jsonObject: JSONObject) {
        val generator = ServiceGenerator()
        val service = generator.getService(APIService::class.java)
        val reqBodyJson =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = service.temporaryPinService(jwtToken,url,reqBodyJson)
        val networkClient = NetworkClient()
        // The RESEND_TEMPORARY_PIN ordinal is passed as the request code, but this class does not
        // read it in its callbacks.
        networkClient.executeAsync(call, APIConstants.RequestCode.RESEND_TEMPORARY_PIN.ordinal, this)
    }
}
