/*
 * Fetches plan information for a cookie and URL and reports the outcome to the
 * IPlanInfoProcessable given at construction. getPlanInfo builds a Retrofit call through
 * ServiceGenerator and hands it to NetworkClient with the PLAN_INFO ordinal as request code and
 * this object as the callback, so results come back through the NetworkClientCallback methods. A
 * response counts as success only when it is successful and its body has a non-empty string form.
 * Otherwise a parsed error response is forwarded, or a generic domain error when none can be
 * parsed.
 */
package com.rentatro.inc.lifeatwork.platform.login

import android.text.TextUtils

import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProcessable
import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoUseCase
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import retrofit2.Call
import retrofit2.Response

class PlanInfoUseCase(
    private val processableCallback: IPlanInfoProcessable,
) : IPlanInfoUseCase, NetworkClientCallback {

    override fun getPlanInfo(cookie: String, url: String) {

        val call: Call<PlanInfoModel> =
            ServiceGenerator().getService(APIService::class.java).getPlanInfo(
                cookie, url
            )
        val networkClient = NetworkClient()
        networkClient.executeAsync(call, RequestCode.PLAN_INFO.ordinal, this)
    }

    override fun onFailure(requestCode: Int, e: Throwable?) {
        Utility.sendDomainError(processableCallback, e)
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        result as Response<*>
        // A successful response with a null body makes body()?.toString() null, which
        // TextUtils.isEmpty treats as empty, so it takes the error branch.
        if (result.isSuccessful && !TextUtils.isEmpty(result.body()?.toString())) {
            val data = result.body() as PlanInfoModel
            processableCallback.getPlanInfo(data)
        } else {
            val data: LWError.ErrorResponse? = ApiResponseParser.getErrorResponse(result)
            if (data != null)
                processableCallback.getPlanInfoError(data)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }

}
