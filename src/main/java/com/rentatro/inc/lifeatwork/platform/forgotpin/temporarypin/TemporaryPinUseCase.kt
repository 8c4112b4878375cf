/*
 * Submits a temporary PIN request as a JSON POST and turns the asynchronous reply into calls on
 * the ITemporaryPinProcessable given at construction. submitTemporaryPinUseCase builds the body,
 * gets an APIService from ServiceGenerator and hands the call to NetworkClient with this object as
 * the callback. The outcome arrives later through onResponse, onFailure or onSessionTokenReceived.
 * Each branch of onResponse reports one result: the model, a parsed API error, or Utility's
 * generic domain error.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin.temporarypin

import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel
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

class TemporaryPinUseCase(processableCallback: ITemporaryPinProcessable) :
	ITemporaryPinUseCase, NetworkClientCallback {

	/**
	 * Kept as a nullable var, so every use goes through a safe call; nothing in this class ever
	 * sets it to null.
	 */
	private var processableCallback: ITemporaryPinProcessable? = processableCallback

	override fun submitTemporaryPinUseCase(jwtToken: String, url: String, jsonObject: JSONObject) {
		// The JSONObject is serialised with toString and sent as a UTF-8 JSON body; jwtToken and
		// url are passed to getTemporaryPin unchanged.
		val requestBody = RequestBody.create(
			"application/json; charset=utf-8".toMediaTypeOrNull(),
			jsonObject.toString()
		)
		val service = ServiceGenerator().getService(APIService::class.java)
		val call = service.getTemporaryPin(jwtToken, url, requestBody)
		val networkClient = NetworkClient()
		// The ordinal of TEMPORARY_PIN tags the request, but this class never reads requestId back
		// in its callbacks.
		networkClient.executeAsync(call, RequestCode.TEMPORARY_PIN.ordinal, this)
	}

	override fun onResponse(response: Any?, requestId: Int) {
		// The reply is treated as a Retrofit Response so that its status and body can be read.
		val apiResponse = response as Response<*>
		when {
			apiResponse.isSuccessful -> {
				// A successful response with an empty body has no TemporaryPinModel, so a generic
				// domain error is sent instead.
				val result = apiResponse.body() as? TemporaryPinModel
				when {
					result != null -> processableCallback?.didSubmitTemporaryPinSuccess(result)
					else -> Utility.sendDomainError(processableCallback)
				}
			}
			else -> {
				// For a non-2xx status, ApiResponseParser reads the error body; if it yields null,
				// the generic domain error is sent instead.
				val error = ApiResponseParser.getErrorResponse(apiResponse)
				when {
					error != null -> processableCallback?.didSubmitTemporaryPinError(error)
					else -> Utility.sendDomainError(processableCallback)
				}
			}
		}
	}

	/**
	 * The Throwable is not passed on, so every transport failure reaches the domain as the same
	 * generic error.
	 */
	override fun onFailure(requestId: Int, t: Throwable?) {
		Utility.sendDomainError(processableCallback)
	}

	override fun onResponseHeader(cookiesModel: CookiesModel?) {
		super.onResponseHeader(cookiesModel)
	}

	/**
	 * Session tokens reported by NetworkClient are passed to the domain callback unchanged.
	 */
	override fun onSessionTokenReceived(smSession: String) {
		processableCallback?.didReceiveSessionToken(smSession)
	}
}
