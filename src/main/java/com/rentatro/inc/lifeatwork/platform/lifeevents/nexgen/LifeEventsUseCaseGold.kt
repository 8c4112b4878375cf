/*
 * Fetches life-events data and forwards the result, errors and session details to an
 * ILifeEventsProcessableGold. lifeEventsDataGold builds the Retrofit call with headers from
 * Initializer.getNexGenHeader and runs it through NetworkClient.executeAsyncGold, registering this
 * object as the callback. The network client then calls the overrides below, which only translate
 * each outcome into a processable call.
 */
package com.rentatro.inc.lifeatwork.platform.lifeevents.nexgen

import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsProcessableGold
import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen.LifeEventResponseGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class LifeEventsUseCaseGold(processableCallback: ILifeEventsProcessableGold) : ILifeEventsUseCaseGold, NetworkClientCallback {

    /**
     * The field is nullable, so every forward uses a safe call and is skipped when it is null;
     * nothing in this class ever sets it to null.
     */
    private var processableCallback: ILifeEventsProcessableGold? = processableCallback

    override fun lifeEventsDataGold(cookiesModel: CookiesModel, url: String) {
        val lifeEventsCallGold =
            (ServiceGenerator().getService(APIService::class.java) as APIService).getLifeEventsDataGold(
                Initializer.getNexGenHeader(cookiesModel),
                url
            )
        // The request is tagged with the ordinal of GET_LIFE_EVENTS_DATA, but the handlers below
        // never read the code.
        NetworkClient().executeAsyncGold(lifeEventsCallGold, APIConstants.RequestCode.GET_LIFE_EVENTS_DATA.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        // The throwable is passed along to Utility.sendDomainError together with the callback.
        Utility.sendDomainError(processableCallback, t)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        response as Response<*>
        if (response.isSuccessful) {
            // The try covers both the cast and the callback. A null or wrongly typed body, or any
            // exception thrown inside didReceiveLifeEventsData, ends as a domain error without the
            // exception.
            try {
                val lifeEventResponse = response.body() as LifeEventResponseGold
                processableCallback?.didReceiveLifeEventsData(lifeEventResponse)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // A non-2xx response first tries to parse an error body; if that yields null, the
            // generic domain error is sent.
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback?.didReceiveLifeEventsDataError(errorResponse)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onResponseHeader(cookiesModel: CookiesModel) {
        processableCallback?.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
       processableCallback?.didReceiveSessionToken(smSession)
    }
}
