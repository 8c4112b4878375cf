/*
 * Requests a JWT over the network and passes every outcome to the processable given at
 * construction. getEvdeDexJwtToken builds a Retrofit call with headers from
 * Initializer.getNexGenHeader applied to the cookies. It then hands the call to
 * NetworkClient.executeAsyncGold with this object as the callback. The network client answers
 * through the four overrides below, and each one only forwards to processableCallback, so the
 * class keeps no state beyond that reference.
 */
package com.rentatro.inc.lifeatwork.platform.evdedex

import android.text.TextUtils
import com.rentatro.inc.lifeatwork.domain.evdedex.IEvdeDexJWTDataProcessable
import com.rentatro.inc.lifeatwork.domain.evdedex.IEvdeDexJWTDataUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.evdedex.EvdeDexJwtModel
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
 * Use case that requests a EvdeDex JWT and reports the result to the callback given at
 * construction.
 */
class EvdeDexJwtUseCase(private var processableCallback: IEvdeDexJWTDataProcessable) :
    IEvdeDexJWTDataUseCase, NetworkClientCallback {

    override fun getEvdeDexJwtToken(cookiesModel: CookiesModel, url: String) {
        val evdeDexJwtData =
            (ServiceGenerator().getService(APIService::class.java) as APIService).getEvdeDexJwtToken(
                Initializer.getNexGenHeader(cookiesModel), url
            )
        // The request is tagged with the ordinal of GET_LIVE_PERSON_JWT_TOKEN, but neither
        // onResponse nor onFailure here reads the request code.
        NetworkClient().executeAsyncGold(
            evdeDexJwtData,
            APIConstants.RequestCode.GET_LIVE_PERSON_JWT_TOKEN.ordinal,
            this
        )
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        // The throwable is dropped, so the processable receives only the generic domain error from
        // Utility.
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // The cast checks the type and smart-casts response for the lines below; a null or
        // non-Response argument throws here.
        response as Response<*>
        // A 2xx status alone is not enough: a null body, or one whose toString is empty, also
        // falls to the error branch.
        if (response.isSuccessful && response.body() != null && !TextUtils.isEmpty(response.body()?.toString())) {
            // The compiler does not check this cast, so a body of another type throws a
            // ClassCastException that nothing here catches.
            processableCallback.didReceiveEvdeDexJwtData(response.body() as EvdeDexJwtModel)
        } else {
            // A parsed error body is passed on as it is; when none can be parsed, the generic
            // domain error is sent instead.
            val errorResponse =ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null)
                processableCallback.didReceiveEvdeDexJwtDataError(errorResponse)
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
