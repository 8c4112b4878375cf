/*
 * Sends the mLogin request with a raw cookie string and URL, and passes the result to an
 * IMLoginProcessable. The call runs through NetworkClient.executeAsync under the M_LOGIN request
 * code, with this object as the callback. That callback turns responses, failures and session
 * tokens into calls on the processable.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.IMLoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.IMLoginUseCase
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class MLoginUseCase(private var processableCallback : IMLoginProcessable) : IMLoginUseCase, NetworkClientCallback {
    override fun mLogin(cookie : String , url : String) {
        val mLoginCall =
            (ServiceGenerator().getService(APIService::class.java) as APIService).mLogin(cookie,url)
        NetworkClient().executeAsync(mLoginCall, APIConstants.RequestCode.M_LOGIN.ordinal, this)
    }

    override fun onFailure(requestCode : Int, t : Throwable?) {
        // The throwable goes to Utility together with the callback.
        Utility.sendDomainError(processableCallback,t)
    }

    override fun onResponse(response : Any?, requestCode : Int) {
        response as Response<*>
        if (response.isSuccessful) {
            // No try surrounds this cast, so a null or differently typed body throws here rather
            // than reaching the processable.
            val mLoginResponse = response.body() as MLoginModel
            processableCallback.mLogin(mLoginResponse)
        }
        else {
            // A parsed error body goes to mLoginError; when parsing yields null, the generic
            // domain error is sent instead.
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.mLoginError(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
