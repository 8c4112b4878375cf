/*
 * Requests health data using a header derived from a CookiesModel and relays the outcome to an
 * IHealthDataProcessableGold. The call goes through NetworkClient.executeAsyncGold with this
 * object as the callback; replies then follow the same success, parsed-error and fallback-error
 * paths as HealthDataUseCase, and onResponseHeader also forwards received cookies.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.health.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.health.nexgen.HealthModelGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class HealthDataUseCaseGold(processableCallback: IHealthDataProcessableGold) :
    IHealthDataUseCaseGold, NetworkClientCallback {
    private var processableCallback: IHealthDataProcessableGold? = processableCallback

    override fun healthDataGold(cookiesModel: CookiesModel, url: String, requestBody: JSONObject) {
        val apiService: APIService = ServiceGenerator().getService(APIService::class.java)
        val request: Call<HealthModelGold> = apiService.getHealthDataGold(Initializer.getNexGenHeader(cookiesModel), url)
        // The request code is the ordinal of GET_HEALTH_DATA, the same code HealthDataUseCase
        // uses, so the number alone does not tell the two requests apart.
        NetworkClient().executeAsyncGold(request, APIConstants.RequestCode.GET_HEALTH_DATA.ordinal, this)

    }

    override fun onFailure(requestCode: Int, throwable: Throwable?) {
        // Reads the var once into a local; unlike HealthDataUseCase, the throwable is not passed
        // on.
        val processableCallback = this.processableCallback
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        val response = result as Response<*>
        if (response.isSuccessful) {
            try {
                // The nullable cast lets an empty body reach the callback as null; the try also
                // turns any exception thrown by didReceiveHealthData into a domain error.
                val healthModel = response.body() as HealthModelGold?
                processableCallback?.didReceiveHealthData(healthModel)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // When getErrorResponse returns null, a generic domain error is sent instead.
            val responseError = ApiResponseParser.getErrorResponse(response)
            if (responseError != null) {
                processableCallback?.didReceiveHealthDataError(responseError)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    /**
     * Forwards the cookies from the response header, not a token string, through
     * didReceiveSessionTokenNexGen.
     */
    override fun onResponseHeader(nexGenHeader: CookiesModel) {
        this.processableCallback?.didReceiveSessionTokenNexGen((nexGenHeader))

    }

    override fun onSessionTokenReceived(token: String) {
        this.processableCallback?.didReceiveSessionToken(token)
    }
}
