/*
 * Requests a BW token for a session and URL and reports the result to the IBWTokenProcessable
 * given at construction. getBWTokenData builds the Retrofit call and runs it through NetworkClient
 * with the GET_BW_TOKEN ordinal and this object as callback. Outcomes reach the processable either
 * as handelBwTokenData with the parsed model or as handleBwTokenError with a fixed message string,
 * never with a parsed error object.
 */
package com.rentatro.inc.lifeatwork.platform.login.bw.token

import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProcessable
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenUseCase
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser

import retrofit2.Response

public class GetBWTokenUseCase constructor(
    private val processableCallback: IBWTokenProcessable
) : NetworkClientCallback, IBWTokenUseCase {

    override fun onSessionTokenReceived(smSession: String) {
    }

    override fun getBWTokenData(url: String, session: String) {

        val service = ServiceGenerator().getService(APIService::class.java)
        val call = service.getBwToken(session, url)
        val networkClient = NetworkClient()
        networkClient.executeAsync(call, RequestCode.GET_BW_TOKEN.ordinal, this)

    }

    override fun onFailure(requestCode: Int, e: Throwable?) {
        // A failure with a null throwable or null message is reported with a fixed string.
        processableCallback.handleBwTokenError(e?.message ?: "Network Error")
    }

    override fun onResponse(result: Any?, requestCode: Int) {


        // A null or non-Response result becomes null here and falls to the error branch instead of
        // throwing.
        val response = if (result is Response<*>) result else null

        if (null != response && response.isSuccessful) {

            // A successful response whose body is null or of another type is reported as "Parsing
            // Error".
            if(response.body() is BWTokenResponseModel) {
                val responseModel = (response.body() as BWTokenResponseModel)
                processableCallback.handelBwTokenData(responseModel)
            }
            else{
                processableCallback.handleBwTokenError("Parsing Error")
            }

        } else {
            // The parsed error only chooses the message: "Error Code" when parsing yields an
            // object, "Domain Error" otherwise, including when response is null.
            val data = ApiResponseParser.getErrorResponse(response)
            if (data != null)
                processableCallback?.handleBwTokenError("Error Code")
            else
                processableCallback?.handleBwTokenError("Domain Error")
        }
    }

}
