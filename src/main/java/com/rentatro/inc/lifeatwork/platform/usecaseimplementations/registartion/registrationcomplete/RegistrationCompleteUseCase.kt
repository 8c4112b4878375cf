/*
 * Posts a JSON payload to the add-permissions endpoint and reports the outcome to an
 * IRegistrationCompleteProcessable. registerDevice builds the Retrofit call through
 * ServiceGenerator and runs it on NetworkClient with this object as the NetworkClientCallback, so
 * results come back through onResponse or onFailure, and session tokens through
 * onSessionTokenReceived. A successful response is passed on as a RegistrationCompleteModel.
 * Otherwise the error body is parsed into an error, or a generic domain error is sent.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcomplete

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel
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

class RegistrationCompleteUseCase(processableCallback: IRegistrationCompleteProcessable) :
        IRegistrationCompleteUseCase, NetworkClientCallback {
    /**
     * Every notification goes through this reference with a safe call.
     */
    private var processableCallback: IRegistrationCompleteProcessable? = processableCallback

    override fun onFailure(reqCode: Int, error: Throwable?) {
        Utility.sendDomainError(processableCallback, error)
    }

    /**
     * The response arrives as Any? and is cast to a Retrofit Response; any other type throws
     * ClassCastException here.
     */
    override fun onResponse(response: Any?, reqCode: Int) {
        response as Response<*>
        // isSuccessful is true only for 2xx status codes; every other status takes the error
        // branch.
        if (response.isSuccessful) {
            val temp = (response as Response<RegistrationCompleteModel>).body()
                    as RegistrationCompleteModel
            processableCallback?.didRegistrationComplete(temp)
        } else{
            // A null parse result means no usable error could be read, so a generic domain error
            // with no throwable is sent instead.
            val lwError = ApiResponseParser.getErrorResponse(response)
            if (lwError != null) {
                processableCallback?.didRegistrationCompleteError(lwError)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }

    }

    /**
     * smSession, jwtToken, url and the JSON body all go to addPermissions. The ADD_PERMISSIONS
     * ordinal is the request code NetworkClient hands back, though the callbacks here ignore it.
     */
    override fun registerDevice(smSession:String, jwtToken:String, url:String, jsonObject:JSONObject) {
        // jsonObject is serialized once with toString and sent as a UTF-8 JSON body.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )

        val serviceGenerator = ServiceGenerator()
        val urlLocatorCall = serviceGenerator.getService(APIService::class.java)
            .addPermissions(smSession,jwtToken,url,body)
        val networkClient = NetworkClient()
        networkClient.executeAsync(
            urlLocatorCall,
            APIConstants.RequestCode.ADD_PERMISSIONS.ordinal, this
        )
    }

    /**
     * Forwards a session token reported by the network layer straight to the callback.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }

    /**
     * Uses the interface's default handling of response headers.
     */
    override fun onResponseHeader(headers: CookiesModel?) {
        super<NetworkClientCallback>.onResponseHeader(headers)
    }

}
