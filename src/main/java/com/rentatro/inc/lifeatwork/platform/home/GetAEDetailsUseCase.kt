/*
 * Requests AE details with a JSON POST and reports the result to the IHomeAEDetailsProcessable
 * given at construction. getAEDetailsService serialises the body, builds the call through
 * ServiceGenerator and APIService, and has NetworkClient run it asynchronously with this object as
 * the callback. onResponse then reports one of three results: the model, a parsed API error, or
 * Utility's generic domain error. onFailure always reports the generic error.
 */
package com.rentatro.inc.lifeatwork.platform.home

import android.text.TextUtils
import com.rentatro.inc.lifeatwork.domain.home.IHomeAEDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeAEDetailsUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.AEDetailsModel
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

class GetAEDetailsUseCase(private val processableCallback: IHomeAEDetailsProcessable) :
	IHomeAEDetailsUseCase, NetworkClientCallback {

	override fun getAEDetailsService(cookie: String, url: String, body: JSONObject) {
		val requestBody = RequestBody.create(
			"application/json; charset=utf-8".toMediaTypeOrNull(),
			body.toString()
		)
		val service = ServiceGenerator().getService(APIService::class.java)
		val call = service.getAEDetailsService(cookie, url, requestBody)
		val networkClient = NetworkClient()
		// The ordinal of GET_AE_DATA tags the request, but onResponse does not check it.
		networkClient.executeAsync(call, RequestCode.GET_AE_DATA.ordinal, this)
	}

	override fun onResponse(response: Any?, requestId: Int) {
		val apiResponse = response as Response<*>
		// A reply counts as success only with a 2xx status, a non-null body and a body whose
		// toString is not empty. A 2xx reply that fails either body check falls through to the
		// error branch, where ApiResponseParser is asked to parse it.
		if (apiResponse.isSuccessful && apiResponse.body() != null &&
			!TextUtils.isEmpty(apiResponse.body()?.toString())
		) {
			// The body is cast directly, so the converter must have produced an AEDetailsModel for
			// this call.
			val result = apiResponse.body() as AEDetailsModel
			processableCallback.getAEDetails(result)
		} else {
			val error = ApiResponseParser.getErrorResponse(apiResponse)
			when {
				error != null -> processableCallback.getAEDetailsError(error)
				else -> Utility.sendDomainError(processableCallback)
			}
		}
	}

	/**
	 * The Throwable is dropped; the domain learns only that the call failed.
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
