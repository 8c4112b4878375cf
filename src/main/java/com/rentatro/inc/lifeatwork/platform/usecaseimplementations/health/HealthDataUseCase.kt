/*
 * Posts a JSON body to a health data endpoint and relays the outcome to an IHealthDataProcessable.
 * healthData builds the Retrofit call and hands it to NetworkClient with this object as the
 * callback, so results come back through onResponse, onFailure and onSessionTokenReceived. A
 * successful reply is forwarded as a HealthModel; an error reply goes out as its parsed error or,
 * failing that, a generic domain error.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.health

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataUseCase
import com.rentatro.inc.lifeatwork.entities.health.HealthModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class HealthDataUseCase(processableCallback: IHealthDataProcessable) :
    IHealthDataUseCase,
    NetworkClientCallback {
    /**
     * Nullable although the constructor takes a non-null value; the direct callback calls below
     * use ?. and are skipped when it is null.
     */
    private var processableCallback: IHealthDataProcessable? = processableCallback

    override fun healthData(smSession: String, url: String, requestBody: JSONObject) {
        // The JSONObject is sent as its JSON text with a UTF-8 JSON media type.
        val body: RequestBody =
            requestBody.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val apiService: APIService = ServiceGenerator().getService(APIService::class.java)
        val request: Call<HealthModel> = apiService.getHealthData(smSession, url, body)
        NetworkClient().executeAsync(request, APIConstants.RequestCode.GET_HEALTH_DATA.ordinal, this)
    }

    override fun onFailure(requestCode: Int, throwable: Throwable?) {
        Utility.sendDomainError<IHealthDataProcessable>(processableCallback, throwable)
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        val response = result as Response<*>

        if (response.isSuccessful) {
            try {
                // The cast is to a nullable type, so an empty body reaches didReceiveHealthData as
                // null; the try also turns exceptions thrown by the callback itself into a domain
                // error.
                val healthModel = response.body() as HealthModel?
                processableCallback?.didReceiveHealthData(healthModel)
            } catch (e: Exception) {
                Utility.sendDomainError<IHealthDataProcessable>(processableCallback)
            }
        } else {
            // When getErrorResponse returns null, a generic domain error with no throwable is
            // sent.
            val responseError = ApiResponseParser.getErrorResponse(response)
            if (responseError != null) {
                processableCallback?.didReceiveHealthDataError(responseError)
            } else {
                Utility.sendDomainError<IHealthDataProcessable>(processableCallback)
            }
        }
    }

    override fun onSessionTokenReceived(token: String) {
        processableCallback?.didReceiveSessionToken(token)
    }
}
