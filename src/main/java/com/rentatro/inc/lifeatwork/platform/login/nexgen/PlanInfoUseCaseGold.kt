/*
 * Fetches plan information over the network and reports the outcome to the
 * IPlanInfoProcessableGold passed in. getPlanInfo builds the call from the cookie and URL and
 * hands it to NetworkClient with this object as the callback, so results return asynchronously
 * through onResponse, onFailure, onResponseHeader and onSessionTokenReceived. Each of those
 * forwards to a matching method on the same processable, which is the only state the class holds.
 */
package com.rentatro.inc.lifeatwork.platform.login.nexgen

import android.text.TextUtils

import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoProcessableGold
import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.login.nexgen.PlanInfoModelGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import java.util.ArrayList

import retrofit2.Response

class PlanInfoUseCaseGold constructor(private var processableCallback: IPlanInfoProcessableGold) :
    IPlanInfoUseCaseGold, NetworkClientCallback {
    override fun getPlanInfo(cookie: String, url: String) {
        LogUtils.logApi(url, cookie, cookie)
        val apiService = ServiceGenerator().getService(APIService::class.java)
        val planDetailCall = apiService.getPlanInfoGold(cookie, url)
        // The request code is the ordinal of PLAN_INFO, so reordering the RequestCode enum changes
        // the number used to tag this request.
        NetworkClient().executeAsyncGold(planDetailCall, APIConstants.RequestCode.PLAN_INFO.ordinal, this)
    }

    override fun onFailure(requestCode: Int, throwable: Throwable?) {
        Utility.sendDomainError<IPlanInfoProcessableGold>(processableCallback, throwable)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // The cast throws if anything other than a Retrofit Response arrives.
        response as Response<*>
        LogUtils.d("PlanInfoRBLeTest","${response.body()}")
        // A reply counts as usable only when it is successful, has a body and that body's string
        // form is non-empty; any other reply, including an HTTP error, becomes an error with an
        // empty list.
        if (response.isSuccessful && response.body() != null && !TextUtils.isEmpty(response.body()?.toString())) {
            // A body of another type makes this cast throw ClassCastException.
            val planInfoModel = response.body() as PlanInfoModelGold
            processableCallback.getPlanInfoGold(planInfoModel)
        } else {
            processableCallback.getPlanInfoErrorGold(LWError.ErrorResponse(ArrayList()))
        }
    }

    override fun onResponseHeader(nexGenHeader: CookiesModel) {
        processableCallback.getNexGenHeader(nexGenHeader)
    }

    override fun onSessionTokenReceived(token: String) {
        processableCallback.didReceiveSessionToken(token)
    }

}
