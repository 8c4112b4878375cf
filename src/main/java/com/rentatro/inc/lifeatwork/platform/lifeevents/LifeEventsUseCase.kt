/*
 * Requests life events data and reports the result to the ILifeEventsProcessable given at
 * construction. lifeEventsData builds the call from the session string and url and runs it via
 * NetworkClient.executeAsync under the GET_LIFE_EVENTS_DATA request code, with this object as the
 * callback. Unlike the pension use cases, a successful body is expected to be an already converted
 * LifeEventResponse rather than a raw string. Error bodies go through ApiResponseParser, with
 * Utility.sendDomainError as the fallback.
 */
package com.rentatro.inc.lifeatwork.platform.lifeevents

import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsProcessable
import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsUseCase
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEventResponse
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import retrofit2.Response

/**
 * Class : [LifeEventsUseCase] manages life events for life screen related business logic.
 */
class LifeEventsUseCase(private var processableCallback: ILifeEventsProcessable): NetworkClientCallback, ILifeEventsUseCase {

    override fun lifeEventsData(smSession: String, url: String) {
        val getLifeEventsAPIService = ServiceGenerator().getService(APIService::class.java)
        val getLifeEventsResponse = getLifeEventsAPIService.getLifeEventsData(smSession, url)
        NetworkClient().executeAsync(
            getLifeEventsResponse,
            APIConstants.RequestCode.GET_LIFE_EVENTS_DATA.ordinal,
            this
        )
    }

    override fun onFailure(requestCode: Int, error: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
       // This unchecked cast is outside the try block, so a response of another type throws here.
       val result = response as Response<*>
        if (result.isSuccessful) {
            try {
                // The cast needs the service to have converted the body into LifeEventResponse; a
                // null body or another type throws and is caught below.
                val responseObject: LifeEventResponse =  result.body() as LifeEventResponse
                processableCallback?.didReceiveLifeEventsData(responseObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A failed reply with a parsable error goes to didReceiveLifeEventsDataError;
            // otherwise the generic domain error is sent.
            val errorResponse = ApiResponseParser.getErrorResponse(result)
            errorResponse?.let {
                processableCallback?.didReceiveLifeEventsDataError(it)
            } ?: Utility.sendDomainError(processableCallback)
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
