/*
 * Verifies an MFA code by posting a JSON body with a JWT to a URL and reports the outcome to an
 * IMFADeviceCodeProcessable. verifyMFA serializes the JSONObject, calls checkMFA and runs the call
 * via NetworkClient with the MFA_DEVICE_CODE ordinal and this object as callback. A successful
 * response yields a CheckLoginModel through isMFAVerified. An unsuccessful one yields a parsed
 * error through isMFAVerifiedError, and anything unparseable becomes a generic domain error.
 * Session tokens seen during the call are forwarded through didReceiveSessionToken.
 */
package com.rentatro.inc.lifeatwork.platform.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProcessable
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeUseCase
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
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

class VerifyMFAUseCase(private val processableCallback: IMFADeviceCodeProcessable) :
    IMFADeviceCodeUseCase, NetworkClientCallback {

    override fun onFailure(requestCode: Int, e: Throwable?) {
        Utility.sendDomainError(processableCallback, e)
    }

    override fun onResponse(result: Any?, requestCode: Int) {

        // Casts result for the rest of the method; a null or non-Response result throws here.
        result as Response<*>
        if (result.isSuccessful) {
            // A null or different body is reported as a domain error rather than reaching the
            // callback.
            (result.body() as? CheckLoginModel)?.let { model ->
                processableCallback.isMFAVerified(model)
            } ?: run {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            ApiResponseParser.getErrorResponse(result)?.let { errorResponse ->
                processableCallback.isMFAVerifiedError(
                    errorResponse
                )
            } ?: run {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }

    override fun verifyMFA(jwtToken: String, url: String, jsonObject: JSONObject) {
        // Unlike the other MFA calls here, no session value is sent, only the JWT, URL and JSON
        // body.
        val body = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = ServiceGenerator().getService(APIService::class.java)
            .checkMFA(jwtToken, url, body)
        val networkClient = NetworkClient()
        networkClient.executeAsync(call, RequestCode.MFA_DEVICE_CODE.ordinal, this)
    }
}
