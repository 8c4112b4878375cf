/*
 * Requests Health Equity data with the given cookie and url, then turns the asynchronous reply
 * into calls on the domain callback held from construction. getHealthEquityData starts the call
 * with this object as the network callback, and the outcome comes back through onResponse or
 * onFailure. A successful reply with a non-empty body is passed on as a HealthEquityModel. A
 * parsed error body goes to the failure-error handler, and anything else becomes a domain error.
 */
package com.rentatro.inc.lifeatwork.platform.home.healthEquity

import android.text.TextUtils
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProcessable
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityUseCase
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.HealthEquityModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

/**
 * Usecase Class:
 *    Intermediator between APIService and Calling Class to send to call the service and return its Callback responses
 */
class HealthEquityUseCase(private val processableCallback: IHealthEquityProcessable) : NetworkClientCallback, IHealthEquityUseCase {


    /**
     * Function: To call the Health Equity service
     */
    override fun getHealthEquityData(cookie: String, url: String) {


        val call = ServiceGenerator().getService(APIService::class.java)
            .getHealthEquity(cookie, url)
        NetworkClient().executeAsync(call, APIConstants.RequestCode.GET_HEATH_EQUITY.ordinal, this)
    }



    override fun onFailure(requestCode: Int, t: Throwable) {
        // Transport failures are reported with an empty message, which keeps them apart from the
        // parsed server errors handled in onResponse.
        processableCallback.handleHealthEquityFailure("")

    }


    /**
     * Function: To perform the operation based on the service response
     */
    override fun onResponse(result: Any?, requestCode: Int) {
        val response = result as Response<*>
        // A body whose toString is empty counts as no data and takes the error path, just like a
        // null body or an unsuccessful status.
        if (response.isSuccessful && response.body() != null && !TextUtils.isEmpty(response.body()?.toString())) {
            val healthEquityModel = response.body() as HealthEquityModel
            processableCallback.handleHealthEquityModel(healthEquityModel)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.handleHealthEquityFailureError(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
