/*
 * Sends a batch of JSON events to an account's events endpoint with an HTTP POST carrying a bearer
 * token and optional certificate pinning keys. The `execute` method packs `messages` into one JSON
 * array, builds the request and hands it to `HttpHandler`. It then reports the outcome to the
 * optional `callback`.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONArrayBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import org.json.JSONArray
import org.json.JSONObject

class EventManagerRequest(private val domain: String?,
						  private val accountId: String,
						  private val token: String,
						  private val messages: List<JSONObject>?,
						  // Certificate pinning keys
						  private val certificates: MutableList<String>?,
						  val callback: ICallback<String, Exception>?) : Command {

	companion object {
		private const val TAG = "EventManagerRequest"
	}

	override fun execute() {
		// Null or empty `messages` stop here without touching `callback`, so callers get neither
		// `onSuccess` nor `onError` in that case.
		if (messages.isNullOrEmpty()) {
			LPLog.w(TAG, "Domain or Message is empty. Did not send log to event manager.")
			return
		}

		val messagesJsonArray = JSONArray()

		for (message in messages) {
			LPLog.d(TAG, "sending event: $message")
            messagesJsonArray.put(message)
		}

		// For accountId "42" the path is "/api/account/42/events", joined to `domain` by
		// `Infra.httpUrl`.
		val request = HttpPostRequest(Infra.httpUrl(domain.toString(), String.format("/api/account/%s/events", accountId)))
		request.addHeader("Authorization", "Bearer $token")
		request.setBody(LPJSONArrayBody(messagesJsonArray))
		request.setCertificatePinningKeys(certificates)
		// Wraps the caller's callback so every result is logged first; with a null `callback` the
		// result is only logged.
		request.setCallback(object: ICallback<String, Exception> {
            override fun onError(e: Exception) {
                LPLog.i(TAG, "Error uploading report to event manager.",e)
                callback?.onError(e)
            }

            override fun onSuccess(result: String) {
                LPLog.i(TAG, "Successfully uploaded report to event manager.")
                callback?.onSuccess(result)
            }

        })

		HttpHandler.execute(request)
	}
}
