/*
 * Sends a PIN reset request through resetPin and passes the outcome to the
 * ICreatePinFromTempProcessable given at construction. submitPinUseCase is the entry point, and
 * NetworkClient then calls the callback methods declared above it. A successful TemporaryPinModel
 * body goes to didCreatePinFromTempSuccess, and a parsed error goes to didCreatePinFromTempError.
 * An unparseable error or a transport failure becomes a generic domain error. A session token is
 * forwarded only when the callback also implements ISessionTimeOut.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.common.api.ISessionTimeOut
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempUseCase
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

class CreatePinFromTempUseCase(
    private var processableCallback: ICreatePinFromTempProcessable,
    ) : ICreatePinFromTempUseCase, NetworkClientCallback {

    /**
     * The throwable is ignored, so every failure looks the same to the callback.
     */
    override fun onFailure(requestCode: Int, t: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // This cast is unchecked; NetworkClient must deliver a Response here.
        val response = response as Response<TemporaryPinModel>
        if (response.isSuccessful) {
            // A null body makes this cast throw, and the throw is not caught here.
            val response = response.body() as TemporaryPinModel
            processableCallback?.didCreatePinFromTempSuccess(response)
        } else {
            // A null result means the error body could not be parsed, and the generic domain error
            // is sent instead.
            val error = ApiResponseParser.getErrorResponse(response)
            if (error != null) {
                processableCallback?.didCreatePinFromTempError(error)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }
    override fun onResponseHeader(model: CookiesModel?) {
        super.onResponseHeader(model)
    }
    /**
     * If the callback does not implement ISessionTimeOut, the safe cast yields null and the token
     * is dropped.
     */
    override fun onSessionTokenReceived(smSession: String) {
        (processableCallback as? ISessionTimeOut)?.didReceiveSessionToken(smSession)
    }

    /**
     * jwtToken is passed as the first argument of resetPin; the JSON object is sent as a UTF-8
     * JSON body.
     */
    override fun submitPinUseCase(jwtToken: String,url: String, jsonObject: JSONObject) {
        // A new generator, service and client are built on every submission, so no state is kept
        // between calls.
        val generator = ServiceGenerator()
        val service = generator.getService(APIService::class.java)

        val reqBodyJson =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = service.resetPin(jwtToken,url,reqBodyJson)
        val networkClient = NetworkClient()
        // The RESET_PIN ordinal is passed as the request code, but the callbacks in this class
        // ignore requestCode.
        networkClient.executeAsync(call, APIConstants.RequestCode.RESET_PIN.ordinal, this)
    }
}
