/*
 * Posts a JSON login check and passes the outcome to an ILoginProcessable. isValidLogin resets a
 * shared NetworkClient value and wraps the JSON object as a request body. It then builds the
 * Retrofit call with the caller's JWT header and extra cookie and runs it through
 * NetworkClient.executeAsync rather than executeAsyncGold. Results come back through onResponse,
 * onFailure and onSessionTokenReceived.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.ILoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.ILoginUseCase
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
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

class CheckLoginUseCase(private var processableCallback : ILoginProcessable) : ILoginUseCase,
    NetworkClientCallback {

    override fun isValidLogin(
        jwtTokenHeader : String ,
        extraCookie : String,
        url : String,
        jsonObject : JSONObject
    ) {
        // API_LAST_CALL is read through the class itself, so resetting it to 0 here changes it for
        // every NetworkClient, not only for this request.
        NetworkClient.API_LAST_CALL = 0L
        // The body is the JSON object's string form with a UTF-8 JSON media type; the two header
        // values go to checkLogin exactly as given.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        val checkLoginCall =
            (ServiceGenerator().getService(APIService::class.java) as APIService).checkLogin(
                jwtTokenHeader ,extraCookie, url,
                requestBody
            )
        NetworkClient().executeAsync(
            checkLoginCall,
            APIConstants.RequestCode.CHECK_LOGIN.ordinal,
            this
        )
    }

    override fun onFailure(requestCode : Int, t : Throwable?) {
        Utility.sendDomainError(processableCallback,t)
    }

    override fun onResponse(response : Any? , requestCode : Int) {
        response as Response<*>
        if (response.isSuccessful) {
            // No try surrounds this cast, so a null or non-CheckLoginModel body throws here
            // instead of reaching the processable.
            val checkLoginResponse = response.body() as CheckLoginModel
            processableCallback.isValidLogin(checkLoginResponse)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.isValidLoginError(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    /**
     * Only the session token is relayed; this class overrides no onResponseHeader, so it does not
     * forward header cookies itself.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }

}
