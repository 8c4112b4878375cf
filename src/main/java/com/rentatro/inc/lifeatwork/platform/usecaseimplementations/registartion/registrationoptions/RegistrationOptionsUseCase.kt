/*
 * Posts a JSON payload to the URL-locator endpoint and reports the outcome to an
 * IUrlLocatorProcessable. urlLocator builds the Retrofit call through ServiceGenerator and runs it
 * on NetworkClient with this object as callback. The result returns through onResponse or
 * onFailure, and any session token through onSessionTokenReceived. A 2xx response with a body is
 * delivered as a RegistrationOptionsModel. Every other outcome becomes either a parsed error or a
 * generic domain error.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions.RegistrationOptionsModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response

class RegistrationOptionsUseCase(processableCallback: IUrlLocatorProcessable) :
    IUrlLocatorUseCase, NetworkClientCallback {
    /**
     * All callbacks reach the processable through this field with safe calls.
     */
    private var processableCallback: IUrlLocatorProcessable? = processableCallback

    override fun onFailure(reqCode: Int, error: Throwable?) {
        Utility.sendDomainError(processableCallback, error)
    }

    /**
     * The cast to Response<*> throws if NetworkClient delivers any other type. The later cast of
     * body() to RegistrationOptionsModel? throws if the body has another type.
     */
    override fun onResponse(response: Any?, reqCode: Int) {
        response as Response<*>
        if (response.isSuccessful) {
            // A successful response with no body becomes a generic domain error.
            val temp = (response as Response<RegistrationOptionsModel>).body()
                    as RegistrationOptionsModel?
            if (temp != null) {
                processableCallback?.didReceiveUrlLocator(temp)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // For a non-2xx status the error body is parsed. A null parse result falls back to a
            // generic domain error.
            val lwError = ApiResponseParser.getErrorResponse(response)
            if (lwError != null) {
                processableCallback?.didReceiveUrlLocatorError(lwError)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }


    /**
     * url and the serialized JSON go to getUrlLocator. The URL_LOCATOR_SERVICE ordinal is the
     * request code passed back with each callback, which this class does not inspect.
     */
    override fun urlLocator(url: String,jsonObject:JSONObject) {
        // The payload is sent as its toString form with a UTF-8 JSON media type.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()

        )

        val serviceGenerator = ServiceGenerator()
        val urlLocatorCall = serviceGenerator.getService(APIService::class.java)
            .getUrlLocator(url,body)
        val networkClient = NetworkClient()
        networkClient.executeAsync(
            urlLocatorCall,
            APIConstants.RequestCode.URL_LOCATOR_SERVICE.ordinal, this
        )
    }
    /**
     * Passes a session token from the network layer on to the processable unchanged.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }

    /**
     * Keeps the interface's default header handling.
     */
    override fun onResponseHeader(headers: CookiesModel?) {
        super<NetworkClientCallback>.onResponseHeader(headers)
    }

}
