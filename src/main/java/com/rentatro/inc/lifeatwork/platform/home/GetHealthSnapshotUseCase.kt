/*
 * Loads the health snapshot with a request that has no body and delivers the result to the
 * IHomeHealthSnapshotProcessable given at construction. getHealthSnapshot gets the call from
 * APIService and lets NetworkClient run it asynchronously, with this object receiving the reply.
 * onResponse checks both the reply type and the body type before it casts anything. A bad shape
 * therefore ends in Utility's generic domain error.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomeHealthSnapshotProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeHealthSnapshotUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class GetHealthSnapshotUseCase(private val processableCallback: IHomeHealthSnapshotProcessable) :
	IHomeHealthSnapshotUseCase, NetworkClientCallback {

	/**
	 * Only the cookie and url are sent, so no JSON body is built here.
	 */
	override fun getHealthSnapshot(cookie: String, url:String) {
		val service = ServiceGenerator().getService(APIService::class.java)
		val call = service.getHealthSnapshot(cookie, url)
		val networkClient = NetworkClient()
		networkClient.executeAsync(call, RequestCode.GET_HEALTH_SNAPSHOT.ordinal, this)
	}

	override fun onResponse(responseObject: Any?, requestCode: Int) {
		// A safe cast: a null or non-Response reply becomes null and goes to the error branch, so
		// getErrorResponse can receive null.
		val response = responseObject as? Response<*>
		when {
			response != null && response.isSuccessful -> {
				// A 2xx reply whose body is null or of another type fails this type check and
				// becomes the generic domain error instead of a cast exception.
				if (response.body() is HealthSnapshotModel) {
					val model: HealthSnapshotModel = response.body() as HealthSnapshotModel
					processableCallback.getHealthSnapshot(model)
				} else {
					Utility.sendDomainError(processableCallback)
				}
			}
			else -> {
				val error = ApiResponseParser.getErrorResponse(response)
				when {
					error != null -> processableCallback.getHealthSnapshotError(error)
					else -> Utility.sendDomainError(processableCallback)
				}
			}
		}
	}

	override fun onFailure(requestCode:Int, throwable: Throwable?) {
		// Here the Throwable is passed to sendDomainError along with the callback.
		Utility.sendDomainError(processableCallback, throwable)
	}

	override fun onResponseHeader(cookiesModel: CookiesModel?) {
		super.onResponseHeader(cookiesModel)
	}

	override fun onSessionTokenReceived(smSession: String) {
		processableCallback.didReceiveSessionToken(smSession)
	}

}
