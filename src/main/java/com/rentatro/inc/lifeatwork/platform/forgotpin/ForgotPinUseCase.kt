/*
 * Sends a forgot-PIN request as a JSON body and passes the result to the IForgotPinProcessable
 * given at construction. callForgotPinService sends the token, url and body through getForgotPin
 * and registers this object with NetworkClient. NetworkClient then calls onResponse, onFailure or
 * onSessionTokenReceived. A successful body goes to didForgotPinSuccess, and a parsed error body
 * goes to didForgotPinError. An unparseable error or a transport failure becomes a generic domain
 * error.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin

import com.rentatro.inc.lifeatwork.domain.common.api.ISessionTimeOut
import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class ForgotPinUseCase(
    private var processableCallback: IForgotPinProcessable,
):IForgotPinUseCase, NetworkClientCallback {

    override fun callForgotPinService(jwtToken: String,url : String,jsonObject: JSONObject){

        val generator = ServiceGenerator()
        val service = generator.getService(APIService::class.java)
        // The JSONObject is serialized to text and sent with the media type "application/json;
        // charset=utf-8".
        val requestBody: RequestBody =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = service.getForgotPin(jwtToken,url,requestBody)
        val networkClient = NetworkClient()
        // The FORGOT_PIN ordinal is passed as the request code. The callbacks here do not read it.
        networkClient.executeAsync(call, APIConstants.RequestCode.FORGOT_PIN.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        // The throwable is discarded, so every transport failure produces the same domain error.
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        val response = response as Response<ForgotPinModel>
        if (response.isSuccessful) {
            // A null body makes this non-null cast throw, and nothing in this method catches it.
            val response = response.body() as ForgotPinModel
            processableCallback?.didForgotPinSuccess(response)
        } else {
            // When the error body cannot be parsed, this returns null and the else branch sends a
            // generic domain error.
            val error = ApiResponseParser.getErrorResponse(response)
            if (error != null) {
                processableCallback?.didForgotPinError(error)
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
}
