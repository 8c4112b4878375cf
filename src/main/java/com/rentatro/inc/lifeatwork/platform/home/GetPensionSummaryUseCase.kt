/*
 * Fetches the pension summary and reports it to the IHomePensionSummaryProcessable given at
 * construction. getPensionSummary builds the call from the cookie and url and has NetworkClient
 * run it asynchronously, with this object as the callback. On a 2xx reply, an empty or unexpected
 * body goes to handleNullDataResponse rather than the generic error. Error replies and transport
 * failures follow the same path as in the other use cases. onSessionTokenReceived also filters the
 * tokens it forwards.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.PensionSummaryModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class GetPensionSummaryUseCase(private val processableCallback: IHomePensionSummaryProcessable) :
	IHomePensionSummaryUseCase, NetworkClientCallback {

	override fun getPensionSummary(cookie: String, url:String) {
		val service = ServiceGenerator().getService(APIService::class.java)
		val call = service.getPensionSummary(cookie,url)
		val networkClient = NetworkClient()
		// The ordinal of GET_PENSION_SUMMARY tags the request; onResponse ignores requestCode.
		networkClient.executeAsync(call, RequestCode.GET_PENSION_SUMMARY.ordinal, this)
	}

	override fun onResponse(responseObject: Any?, requestCode: Int) {
		val response = responseObject as Response<*>
		when {
			response.isSuccessful -> {
				when {
					// A null body and a body of the wrong type both end in handleNullDataResponse,
					// so the domain sees a 2xx reply without usable data as one case.
					response.body() != null -> {
						val model = response.body() as? PensionSummaryModel
						if (model != null) {
							processableCallback.getPensionSummary(model)
						} else {
							processableCallback.handleNullDataResponse()
						}
					}
					else -> {
						processableCallback.handleNullDataResponse()
					}
				}
			}
			else -> {
				// Only non-2xx replies reach the parser; if no error can be parsed, the generic
				// domain error is sent.
				val error = ApiResponseParser.getErrorResponse(response)
				if (error != null) {
					processableCallback.getPensionSummaryError(error)
				} else {
					Utility.sendDomainError(processableCallback)
				}
			}
		}
	}

	/**
	 * The Throwable is not forwarded, so every failure looks the same to the domain.
	 */
	override fun onFailure(requestCode: Int, throwable: Throwable?) {
		Utility.sendDomainError(processableCallback)
	}

	override fun onResponseHeader(cookiesModel: CookiesModel?) {
		super.onResponseHeader(cookiesModel)
	}

	override fun onSessionTokenReceived(smSession: String) {
		// Only the exact value "LOGGEDOFF" turns into didReceiveSessionTimeOutError with the
		// message "Session Expire"; any other value goes to the length check below.
		if (smSession.isNotBlank() && smSession.length > 0 && smSession.contentEquals("LOGGEDOFF")) {
			processableCallback.didReceiveSessionTimeOutError("Session Expire")
		} else {
			// A value is forwarded only when it is longer than 10 characters. For example, a
			// 10-character string is dropped without any callback, while an 11-character one is
			// passed through.
			if (smSession.length > 10)
				processableCallback.didReceiveSessionToken(smSession)
		}


	}

}
