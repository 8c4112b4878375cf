/*
 * Fetches the BW account summary over the network and reports the outcome to the domain callback
 * given at construction. getBWAccountSummaryData starts an asynchronous call with this object as
 * the network callback, so the result arrives later through onResponse or onFailure. A successful
 * reply whose body has the expected type is passed on as its data. Every other outcome ends in
 * either an empty data model or a domain error. Session tokens are forwarded as they arrive.
 */
package com.rentatro.inc.lifeatwork.platform.home.bw.accountsummary

import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryProcessable
import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryUseCase
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWAccountSummaryMainResponseModel
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWDataModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import org.json.JSONObject
import retrofit2.Response

class GetBWAccountSummaryUseCase (private val processableCallback: IBWAccountSummaryProcessable) : NetworkClientCallback, IBWAccountSummaryUseCase {

    override fun getBWAccountSummaryData(
        url: String, deviceID: String, token: String, requestBody: JSONObject
    ) {
        val call = ServiceGenerator().getService(APIService::class.java)
            .getBwAccountSummary(token, url)
        // The request code is the enum's ordinal, and the handlers below never read it, because
        // each instance makes only this one kind of request.
        NetworkClient().executeAsync(call, APIConstants.RequestCode.GET_BW_ACCOUNT_SUMMARY.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable) {
       Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        // This is a safe cast, so a null or non-Response result falls through to the error branch
        // instead of throwing.
        val response = result as? Response<*>
        if (response != null && response.isSuccessful()) {
            // The body must be the expected model type; a successful reply with any other body is
            // reported as a domain error and is not passed on.
            if (response.body() != null && response.body() is BWAccountSummaryMainResponseModel) {
                val model: BWAccountSummaryMainResponseModel =
                    response.body() as BWAccountSummaryMainResponseModel
                processableCallback.handelAccountSummary(model.data)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null) {
                // A parsed error body is answered with an empty data model
                processableCallback.handelAccountSummary(BWDataModel())
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
