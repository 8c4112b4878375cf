/*
 * Fetches a brand's connector configuration over HTTPS with certificate pinning and passes the
 * outcome to the caller's callback. execute builds the URL from the domain and brand, wraps the
 * caller's callback in one that logs and checks the body, then hands the request to HttpHandler. A
 * successful HTTP response still becomes an error unless its body parses as a non-empty JSON
 * array.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.network.http.request.HttpRequest

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ACCDNConnectorsRequest(
    private val requestDomain: String?,
    private val brandId: String?,
    private val certificates: List<String>?,
    val callback: ICallback<String, Exception>
) :
    Command {
    private val TAG = "ACCDNConnectorsRequest"
    private val ACCDN_URL = "https://%s/api/account/%s/configuration/le-connectors/all-connectors"

    /**
     * Returns true for anything but a non-empty JSON array: an empty array, an error object (whose
     * error is logged), or text that is not JSON.
     */
    private fun responseContainsError(response: String): Boolean {
        try {
            if (JSONArray(response).length() > 0) {
                return false
            }
        } catch (ignored: JSONException) {
            // Not an array; check whether it is an error object
            try {
                val jsonResponse = JSONObject(response)
                if (jsonResponse.has("error")) {
                    LPLog.w(TAG, "Got error response: " + jsonResponse["error"])
                }
            } catch (ignored: Exception) {
            }
        }

        return true
    }

    override fun execute() {
        // With a null or empty domain nothing is sent and the callback is never invoked.
        if (requestDomain != null && requestDomain.isNotEmpty()) {
            LPLog.i(TAG, "Sending ACCDN connectors request...")

            // brandId is formatted as it is, so a null brand puts the literal text null in the
            // path.
            val url = String.format(ACCDN_URL, requestDomain, brandId)
            val request: HttpRequest = HttpGetRequest(url)
            request.setCertificatePinningKeys(certificates)

            request.setCallback(object : ICallback<String, Exception> {
                override fun onError(error: Exception) {
                    LPLog.w(TAG, "Failed to get connector information: $error")
                    callback.onError(error)
                }

                override fun onSuccess(response: String?) {
                    LPLog.i(TAG, "Successfully got connector information: $response")
                    if (response != null && !responseContainsError(response)) {
                        callback.onSuccess(response)
                    } else {
                        // A null body produces an Exception with a null message.
                        callback.onError(Exception(response))
                    }
                }
            })

            HttpHandler.execute(request)
        }
    }
}
