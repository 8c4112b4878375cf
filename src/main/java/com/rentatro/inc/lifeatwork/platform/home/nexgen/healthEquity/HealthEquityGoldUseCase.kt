/*
 * Requests health equity data and reports the result to the IHealthEquityProcessable passed in at
 * construction. getHealthEquityData queues the call on NetworkClient with this object as the
 * callback. Outcomes arrive through onResponse or onFailure and are forwarded to
 * processableCallback.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen.healthEquity

import android.text.TextUtils
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProcessable
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.HealthEquityModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class HealthEquityGoldUseCase (private var processableCallback: IHealthEquityProcessable): NetworkClientCallback,IHealthEquityUseCase {

    override fun getHealthEquityData(cookie: String, url: String) {
        val service = ServiceGenerator().getService(APIService::class.java)
        // The cookie string goes to the service call exactly as given. The pension use case
        // differs here: it builds headers from a CookiesModel.
        val response = service.getHealthEquity(cookie,url)
        NetworkClient().executeAsync(response, APIConstants.RequestCode.GET_HEATH_EQUITY.ordinal, this)
    }

    override fun onFailure(request: Int, error: Throwable?) {
        // Transport failures report an empty message, and the Throwable is not passed on.
        processableCallback.handleHealthEquityFailure("")
    }
    override fun onResponse(data: Any?, request: Int) {
           val response = data as Response<*>
           // Success needs a 2xx status, a non-null body and a non-empty toString of that body. A
           // 2xx reply whose body prints as empty therefore falls into the error branch below.
           if (response.isSuccessful && response.body()!=null && !TextUtils.isEmpty(response.body()?.toString())) {
                       processableCallback.handleHealthEquityModel(response.body() as HealthEquityModel)
           } else{
               val errorResponse = ApiResponseParser.getErrorResponse(response)
               if (errorResponse!= null){
                   processableCallback.handleHealthEquityFailureError(errorResponse)
               } else {
                   Utility.sendDomainError(processableCallback)
               }
           }

    }

    override fun onResponseHeader(model: CookiesModel) {
        super.onResponseHeader(model)
    }

    override fun onSessionTokenReceived(smSession: String) {

    }

}
