/*
 * Submits MFA data as a JSON body for a session and JWT and reports the outcome to an
 * IMFASubmitDataProcessable. submitDataCase serializes the JSONObject, calls the getDeviceCode
 * endpoint through ServiceGenerator and runs the call via NetworkClient with the
 * MFA_GET_DEVICE_CODE ordinal and this object as callback. A successful response is passed on as a
 * CreatePinModel. An unsuccessful one becomes a parsed error response, or a generic domain error
 * when parsing yields null.
 */
package com.rentatro.inc.lifeatwork.platform.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataUseCase
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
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

class MFASubmitDataUseCase(processableCallback: IMFASubmitDataProcessable) :
    IMFASubmitDataUseCase, NetworkClientCallback {

    /**
     * Nullable copy of the constructor argument; calls on it go through safe calls.
     */
    private val processableCallback: IMFASubmitDataProcessable? = processableCallback

    override fun onFailure(requestCode: Int, e: Throwable?) {
        Utility.sendDomainError(processableCallback, e)
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        // Casts result for the rest of the method; a null or non-Response result throws here.
        result as Response<*>
        if (result.isSuccessful) {
            processableCallback?.didSubmitData(result.body() as CreatePinModel)
        } else {
            ApiResponseParser.getErrorResponse(result)?.let { errorResponse ->
                processableCallback?.didSubmitDataError(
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

    override fun submitDataCase(
        smSession: String,
        jwtToken: String,
        url: String,
        jsonObject: JSONObject
    ) {
        // The JSON is sent as its string form with a UTF-8 JSON media type.
        val body = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = ServiceGenerator().getService(APIService::class.java).getDeviceCode(
            smSession, jwtToken, url, body
        )
        val networkClient = NetworkClient()
        networkClient.executeAsync(
            call, RequestCode.MFA_GET_DEVICE_CODE.ordinal, this
        )
    }
}
