/*
 * Loads AE details for the NexGen flow and reports the result to the domain callback given at
 * construction. getAEDetailsServiceGold builds the request headers from the cookies model and
 * starts the call through executeAsyncGold with this object as the callback. After that,
 * onResponse, onFailure, onResponseHeader and onSessionTokenReceived may be called. Successful
 * non-empty bodies become AEDetailsModelResponseGold, and parsed error bodies go to
 * getAEDetailsError. Other outcomes become domain errors, and received cookies or session tokens
 * are passed straight to the callback.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen

import android.text.TextUtils
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeAEDetailsProcessableGold
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeAEDetailsUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.nexgen.AEDetailsModelResponseGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

/**
 * Use case Class
 *  Intermediator between APIService and Calling Class to send to call the service and return its Callback responses to the calling class
 */
class GetAEDetailsUseCaseGold(private val processableCallback: IHomeAEDetailsProcessableGold) :
    IHomeAEDetailsUseCaseGold,
    NetworkClientCallback {


    override fun getAEDetailsServiceGold(cookiesModel: CookiesModel, url: String) {
        val call = ServiceGenerator().getService(APIService::class.java)
            .getAEDetailsServiceGold(Initializer.getNexGenHeader(cookiesModel), url)
        NetworkClient().executeAsyncGold(
            call,
            APIConstants.RequestCode.GET_AE_DATA.ordinal,
            this
        )
    }


    /**
     * Function: To perform the operation based on the service failure response
     */
    override fun onFailure(requestCode: Int, t: Throwable) {
        Utility.sendDomainError(processableCallback)
    }


    /**
     * Function: To perform the operation based on the service response
     */
    override fun onResponse(result: Any?, requestCode: Int) {
        val response = result as Response<*>
        // The body is used only when all three checks pass; a successful reply with a null body or
        // an empty-string body is handled as an error.
        if (response.isSuccessful && response.body() != null && !TextUtils.isEmpty(response.body()?.toString())) {
            val model: AEDetailsModelResponseGold =
                response.body() as AEDetailsModelResponseGold
            processableCallback.getAEDetailsGold(model)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.getAEDetailsError(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    /**
     * Passes the cookies model delivered with the response to the callback unchanged, separately
     * from the session token path below.
     */
    override fun onResponseHeader(cookiesModel: CookiesModel) {
        processableCallback.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
