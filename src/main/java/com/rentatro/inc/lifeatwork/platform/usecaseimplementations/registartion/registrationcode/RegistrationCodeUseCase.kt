/*
 * Submits a registration code and reports the result to an IRegistrationCodeProcessable.
 * getRegistrationCode turns a JSON object into a request body, posts it with the session token to
 * the given URL, and runs the call asynchronously with this object as the NetworkClientCallback. A
 * successful body, cast to RegistrationCodeModel, goes to didSubmitRegistrationCode. A non-success
 * response is parsed for didSubmitRegistrationCodeError, falling back to a generic domain error
 * when nothing can be parsed. Network failures are reported as domain errors carrying the
 * throwable, and new session tokens are passed to the callback.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcode

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel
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
import retrofit2.Call
import retrofit2.Response

class RegistrationCodeUseCase(private var processableCallback: IRegistrationCodeProcessable) :
    IRegistrationCodeUseCase, NetworkClientCallback {
    override fun getRegistrationCode(smSession: String, url: String, jsonObject: JSONObject) {

        val call: Call<RegistrationCodeModel>?
        val client = ServiceGenerator().getService(APIService::class.java)
        // The JSON object is sent in its compact string form, marked as JSON with UTF-8 encoding.
        val body: RequestBody? = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        call = client!!.submitRegistrationCode(smSession, url, body)
        val networkClient: NetworkClient = NetworkClient()
        // The SUBMIT_REGISTRATION_CODE ordinal is the request code handed to NetworkClient, and
        // the handlers below ignore it.
        networkClient.executeAsync(call, RequestCode.SUBMIT_REGISTRATION_CODE.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        Utility.sendDomainError(processableCallback, t)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        val resp = response as Response<*>
        if (resp.isSuccessful) {
            // This line has no try, so a body of another type throws here rather than being
            // reported through Utility.sendDomainError.
            processableCallback?.didSubmitRegistrationCode(resp.body() as RegistrationCodeModel)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(resp)
            if (errorResponse != null)
                processableCallback?.didSubmitRegistrationCodeError(
                    errorResponse
                )
            else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    /**
     * Cookies received in headers stay with the interface default and are not passed to the
     * processable callback.
     */
    override fun onResponseHeader(cmCookies: CookiesModel) {
        super.onResponseHeader(cmCookies)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
