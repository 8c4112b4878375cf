/*
 * Fetches a pension summary over the network and passes every outcome to the
 * IHomePensionSummaryGoldProcessable given at construction. getPensionSummaryGold builds the call
 * and hands it to NetworkClient with this object as the callback. Control then comes back later
 * through onResponse, onFailure, onResponseHeader or onSessionTokenReceived, and each of these
 * forwards to processableCallback.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen

import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldProcessable
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenPensionMainResponse
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class GetPensionSummaryGoldUseCase(private var processableCallback: IHomePensionSummaryGoldProcessable): IHomePensionSummaryGoldUseCase, NetworkClientCallback {

    override fun getPensionSummaryGold(cookiesModel: CookiesModel, url: String) {
        val service = ServiceGenerator().getService(APIService::class.java)
        val response = service.getPensionSummaryGold(Initializer.getNexGenHeader(cookiesModel), url)
        // Uses executeAsyncGold rather than executeAsync. The request code is the enum constant's
        // ordinal, and none of the callbacks here look at the request argument.
        NetworkClient().executeAsyncGold(response, APIConstants.RequestCode.GET_PENSION_SUMMARY.ordinal, this)
    }

    /**
     * Both the request code and the Throwable are ignored, so any transport failure becomes the
     * same generic domain error.
     */
    override fun onFailure(request: Int, error: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(data: Any?, request: Int) {
        val response = data as Response<*>
        when (response.isSuccessful) {
            true -> {
                val response =response.body() as NexGenPensionMainResponse
                processableCallback.getPensionSummaryGold(response)
            }

            false -> {
                // A non-2xx response is parsed for a structured error. When the parser yields
                // null, the caller gets the generic domain error instead, just as on a transport
                // failure.
                val errorResponse = ApiResponseParser.getErrorResponse(response)
                if (errorResponse!= null){
                    processableCallback.getPensionSummaryGoldError(errorResponse)
                } else {
                    Utility.sendDomainError(processableCallback)
                }
            }
        }
    }

    override fun onResponseHeader(cookiesModel: CookiesModel) {
        processableCallback.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
      processableCallback.didReceiveSessionToken(smSession)
    }

}
