/*
 * Requests flavor data and passes the outcome to the IFlavorProcessable given at construction.
 * flavorData builds a Retrofit call and hands it to NetworkClient with this object as the
 * callback. NetworkClient later calls onResponse, onFailure or onSessionTokenReceived. A
 * successful FlavorModel body goes to didReceiveFlavor, and a non-successful status goes to
 * didReceiveFlavorError.
 */
package com.rentatro.inc.lifeatwork.platform.flavorAPI

import com.rentatro.inc.lifeatwork.domain.common.api.ISessionTimeOut
import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorProcessable
import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class FlavorUseCase(
    private var processableCallback: IFlavorProcessable,
) : IFlavorUseCase, NetworkClientCallback {

    /**
     * Each call builds a new ServiceGenerator, service and NetworkClient, so no state is kept
     * between requests. The token header, session and url are passed to getFlavorData in that
     * order.
     */
    override fun flavorData(jwtTokenHeader : String,smSession : String,url : String) {
        val generator = ServiceGenerator()
        val service = generator.getService(APIService::class.java)
        val call = service.getFlavorData(jwtTokenHeader,smSession,url)
        val networkClient = NetworkClient()
        networkClient.executeAsync(call, APIConstants.RequestCode.GET_FLAVOR.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        // The throwable is forwarded as it is and may be null.
        processableCallback?.handleFailureResult(t)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // This cast is unchecked and sits outside the try, so the caller must pass a Response.
        val response = response as Response<FlavorModel>
        if (response.isSuccessful) {
            // If the body is null, the non-null cast throws. That exception, or any exception
            // thrown inside didReceiveFlavor, is turned into a generic domain error.
            try {
                val response = response.body() as FlavorModel
                processableCallback?.didReceiveFlavor(response)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // The parsed error is only tested for null. Both branches report an empty message.
            val error = ApiResponseParser.getErrorResponse(response)
            if (error != null) {
                processableCallback?.didReceiveFlavorError("")
            } else {
                processableCallback?.didReceiveFlavorError("")
            }
        }
    }
    override fun onResponseHeader(model: CookiesModel?) {
        super.onResponseHeader(model)
    }
    /**
     * The session token reaches the callback only when the callback also implements
     * ISessionTimeOut. Otherwise it is dropped.
     */
    override fun onSessionTokenReceived(smSession: String) {
        (processableCallback as? ISessionTimeOut)?.didReceiveSessionToken(smSession)
    }
}
