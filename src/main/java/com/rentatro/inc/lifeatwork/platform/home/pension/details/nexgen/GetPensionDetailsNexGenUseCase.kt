/*
 * Fetches pension details through the NexGen path and reports the result to the
 * IPensionDetailsNexGenProcessable given at construction. getPensionNexGenDetails turns the
 * CookiesModel into headers with Initializer.getNexGenHeader, builds the call through
 * getPensionDetailsGold and runs it with NetworkClient.executeAsyncGold, passing this object as
 * the callback. Replies then come back through onResponse, onFailure, onResponseHeader and
 * onSessionTokenReceived, and each forwards to the matching callback method. Successful bodies are
 * handed on as raw JSON strings; parsed errors go to the code-error callback, with
 * Utility.sendDomainError as the fallback.
 */
package com.rentatro.inc.lifeatwork.platform.home.pension.details.nexgen

import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenProcessable
import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

/**
 * Class : [GetPensionDetailsNexGenUseCase] manage get pension details related business logic.
 */
internal class GetPensionDetailsNexGenUseCase constructor(private var processableCallback: IPensionDetailsNexGenProcessable): NetworkClientCallback,
    IPensionDetailsNexGenUseCase {

    override fun getPensionNexGenDetails(
        cookiesModel: CookiesModel,
        url: String,
        jsonObject: JSONObject,
    ) {
        val getDashboardDetailsService = ServiceGenerator().getService(APIService::class.java)
        val getDashboardDetailsResponse =
            getDashboardDetailsService.getPensionDetailsGold(
                Initializer.getNexGenHeader(cookiesModel = cookiesModel),
                url
            )
        // The request code is the same GET_PENSION_SUMMARY ordinal used by the other pension use
        // case, so the code alone does not tell the two apart.
        NetworkClient().executeAsyncGold(
            getDashboardDetailsResponse,
            APIConstants.RequestCode.GET_PENSION_SUMMARY.ordinal,
            this
        )
    }

    /**
     * The error is dropped; only the generic domain error is reported.
     */
    override fun onFailure(requestCode: Int, error: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        val result = response as Response<*>
        // No try block surrounds this branch, so an exception from the cast or from reading the
        // body propagates to the caller of onResponse.
        if (result.isSuccessful) {
            // Only a successful response has a body; an error response has its errorBody.
            val jsonResponse = (result.body() as ResponseBody).string()
            processableCallback.didReceivedPensionDetailsNexGen(jsonResponse)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(result)
            // An error body that yields no parsed response falls through to the generic domain
            // error.
            errorResponse?.let {
                processableCallback.didReceivedPensionDetailsNexGenCodeError(it)
            }
                ?: Utility.sendDomainError(processableCallback)
        }
    }

    /**
     * Forwards the cookies read from the response headers to didReceiveSessionTokenNexGen.
     */
    override fun onResponseHeader(cookiesModel: CookiesModel) {
        processableCallback.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }


}
