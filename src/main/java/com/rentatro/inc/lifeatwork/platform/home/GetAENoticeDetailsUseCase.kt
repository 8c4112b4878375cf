/*
 * Fetches AE notice details with a JSON POST and passes the outcome to the
 * IHomeAENoticeDetailsProcessable given at construction. getAENoticeDetailsService serialises the
 * body, builds the call through ServiceGenerator and APIService, and has NetworkClient run it
 * asynchronously with this object as the callback. onResponse then reports one of three results:
 * the notice model, a parsed API error, or Utility's generic domain error. A transport failure in
 * onFailure always ends in the generic error.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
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

class GetAENoticeDetailsUseCase(private val processableCallback: IHomeAENoticeDetailsProcessable) :
	IHomeAENoticeDetailsUseCase, NetworkClientCallback {

	override fun getAENoticeDetailsService(cookie: String, url: String, body: JSONObject) {
		val requestBody = RequestBody.create(
			"application/json; charset=utf-8".toMediaTypeOrNull(),
			body.toString()
		)
		val service = ServiceGenerator().getService(APIService::class.java)
		val call = service.getAENoticeDetailsService(cookie, url, requestBody)
		val networkClient = NetworkClient()
		// The ordinal of GET_AE_NOTICE_DETAILS tags the request; this class never reads it back.
		networkClient.executeAsync(call, RequestCode.GET_AE_NOTICE_DETAILS.ordinal, this)
	}

	override fun onResponse(response: Any?, requestId: Int) {
		val apiResponse = response as Response<*>
		when {
			// Only a null body is rejected here; unlike GetAEDetailsUseCase, there is no check
			// that the body's text is empty.
			apiResponse.isSuccessful && apiResponse.body() != null -> {
				// A direct cast, so a 2xx body of any other type throws here instead of being
				// reported as an error.
				val result = apiResponse.body() as AENoticeDetailsModel
				processableCallback.getAENoticeDetails(result)
			}
			else -> {
				// Covers both non-2xx replies and 2xx replies with no body; a null parse result
				// becomes the generic domain error.
				val error = ApiResponseParser.getErrorResponse(apiResponse)
				if (error != null) {
					processableCallback.getAENoticeDetailsError(error)
				} else {
					Utility.sendDomainError(processableCallback)
				}
			}
		}
	}

	/**
	 * The Throwable is ignored, and only the generic error reaches the domain.
	 */
	override fun onFailure(requestId: Int, t: Throwable?) {
		Utility.sendDomainError(processableCallback)
	}

	override fun onResponseHeader(cookiesModel: CookiesModel?) {
		super.onResponseHeader(cookiesModel)
	}

	override fun onSessionTokenReceived(smSession: String) {
		processableCallback.didReceiveSessionToken(smSession)
	}
}
