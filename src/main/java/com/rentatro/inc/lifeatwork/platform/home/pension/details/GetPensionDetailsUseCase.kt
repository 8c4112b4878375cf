/*
 * Fetches pension details over the network and reports the outcome to the
 * IPensionDetailsProcessable given at construction. getPensionDetails builds the service through
 * ServiceGenerator, creates the call from the cookies and url, and hands it to
 * NetworkClient.executeAsync with this object as the callback. The result then arrives later in
 * onResponse, onFailure or onSessionTokenReceived. onResponse forwards a successful body as a raw
 * JSON string and a parsed error as a code error, and falls back to Utility.sendDomainError
 * otherwise. The callback is the only state and is kept for the object's lifetime.
 */
package com.rentatro.inc.lifeatwork.platform.home.pension.details

import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsUseCase
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

/**
 * Class : [GetPensionDetailsUseCase] manage get pension details related business logic.
 */
internal class GetPensionDetailsUseCase
constructor(private var processableCallback: IPensionDetailsProcessable):
    NetworkClientCallback, IPensionDetailsUseCase {

    override fun getPensionDetails(cookies: String, url:String, jsonObject: JSONObject) {
        val getPensionDetailsService = ServiceGenerator().getService(APIService::class.java)
        val getPensionDetailsResponse = getPensionDetailsService.getPensionDetails(cookies, url)
        // The request code is the ordinal of GET_PENSION_SUMMARY, so reordering that enum changes
        // the number handed to NetworkClient.
        NetworkClient().executeAsync(getPensionDetailsResponse, APIConstants.RequestCode.GET_PENSION_SUMMARY.ordinal,
            this)
    }

    // Passes an already built list straight to handlePensionData, with no network work.
    override fun mangePensionDetailsData(pensionCardDetailModelList: MutableList<PensionCardDetailModel>) {
        processableCallback?.handlePensionData(pensionCardDetailModelList)
    }

    // The error is not passed on; only the generic domain error reaches the callback.
    override fun onFailure(requestCode: Int, error: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // This cast sits outside the try block, so a response that is not a retrofit Response
        // throws here uncaught.
        val result = response as Response<*>
        try {

            if (result.isSuccessful) {
                // Only a successful response has a body; an error response has its errorBody.
                val jsonResponse = (result.body() as ResponseBody).string()
                // The body is passed on as an unparsed string, so turning the JSON into models is
                // left to the callback.
                processableCallback?.didReceivedPensionDetails(jsonResponse)
            } else {
                // If no error response can be parsed from the error body, the elvis branch sends
                // the generic domain error instead.
                val errorResponse = ApiResponseParser.getErrorResponse(result)

                errorResponse?.let {
                    processableCallback?.didReceivedPensionDetailsCodeError(it)
                } ?: Utility.sendDomainError(processableCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while reading the response is reported through the parsed error from
            // Unit, which yields null, so the generic domain error is sent.
            ApiResponseParser.getErrorResponse(Unit)?.let {
                processableCallback?.didReceivedPensionDetailsCodeError(it)
            } ?: Utility.sendDomainError(processableCallback)
        }
    }

    // Forwards the session token reported by the network layer to the callback unchanged.
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
