/*
 * Turns a failed Retrofit response into an LWError.ErrorResponse by reading its error body as JSON
 * with Gson. It returns null whenever no usable error list can be had.
 */
package com.rentatro.inc.lifeatwork.platform.common.utilities

import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.google.gson.Gson
import retrofit2.Response

object ApiResponseParser {
    private val tag: String = ApiResponseParser::class.java.simpleName
    fun getErrorResponse(response: Any?): LWError.ErrorResponse? {
        return try {
            // Any argument that is not a Response fails this cast, and the catch below turns that
            // into null, as it does for any read or parse failure.
            val httpResponse = (response as Response<*>)
            val errorBody: String? = httpResponse.errorBody()?.string()

            LogUtils.d(tag, "errorBody:$errorBody")
            val errorResponse = Gson().fromJson(errorBody, LWError.ErrorResponse::class.java)
            if (errorResponse != null) {
                if (errorResponse.errors != null && errorResponse.errors.isNotEmpty()) {
                    return errorResponse
                }
            }
            null
        } catch (e: Exception) {
            LogUtils.e(tag, "Exception: ${e.localizedMessage}")
            null
        }
    }

}
