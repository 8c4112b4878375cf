/*
 * Sends the mLoad1 request with a raw cookie string and URL, and passes the result to an
 * IMLoad1Processable. The call runs through NetworkClient.executeAsync under the M_LOAD1 request
 * code, with this object as the callback. That callback turns responses, failures and session
 * tokens into calls on the processable.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Processable
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1UseCase
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class MLoad1UseCase(private var processableCallback : IMLoad1Processable) : IMLoad1UseCase, NetworkClientCallback {
    override fun mLoad1(cookie : String , url : String) {
        val mLoad1Call =
            (ServiceGenerator().getService(APIService::class.java) as APIService).mLoad1(cookie,url)
        NetworkClient().executeAsync(mLoad1Call, APIConstants.RequestCode.M_LOAD1.ordinal, this)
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
            val mLoad1Response = response.body() as MLoad1Model
            processableCallback.mLoad1(mLoad1Response)
        }
        else {
            // A parsed error body goes to mLoad1Error; when parsing yields null, the generic
            // domain error is sent instead.
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.mLoad1Error(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
