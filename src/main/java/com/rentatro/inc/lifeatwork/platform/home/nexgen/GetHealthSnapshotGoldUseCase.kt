/*
 * Loads the NexGen health snapshot and reports it to the domain callback given at construction.
 * getHealthSnapshotGold builds headers from the cookies model and starts the call through
 * executeAsyncGold with this object as the network callback. The reply then arrives through
 * onResponse or onFailure, while cookies and session tokens come through their own callbacks and
 * are forwarded unchanged. Any successful status hands the body to the callback as
 * HealthSnapshotModelGold. Failures use a parsed error body when there is one and fall back to a
 * domain error otherwise.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen

import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeHealthSnapshotGoldProcessable
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeHealthSnapshotGoldUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.nexgen.HealthSnapshotModelGold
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
class GetHealthSnapshotGoldUseCase (private val processableCallback: IHomeHealthSnapshotGoldProcessable)
    : IHomeHealthSnapshotGoldUseCase,
    NetworkClientCallback {

    override fun getHealthSnapshotGold(cookiesModel: CookiesModel, url: String) {

        val call = ServiceGenerator().getService(APIService::class.java)
            .getHealthSnapshotGold(Initializer.getNexGenHeader(cookiesModel), url)
        // The handlers below never read the request code passed here; they treat every reply as a
        // health snapshot reply.
        NetworkClient().executeAsyncGold(call, APIConstants.RequestCode.GET_HEALTH_SNAPSHOT.ordinal, this)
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
        // Success is judged by the HTTP status alone, so any reply in the 200 to 299 range is
        // passed on as a snapshot.
        if (response.isSuccessful) {
            val model: HealthSnapshotModelGold =
                response.body() as HealthSnapshotModelGold
            processableCallback.getHealthSnapshotGold(model)
        } else {
            // Unsuccessful statuses with a parsable error body go to the dedicated error handler,
            // and unparsable ones fall back to the generic domain error.
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.getHealthSnapshotGoldError(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onResponseHeader(cookiesModel: CookiesModel) {
        processableCallback.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
