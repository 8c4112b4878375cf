/*
 * Checks the reply to a messaging-events subscription. A response code of 201 or below counts as
 * success, and only the presence of subscriptionId in the body is logged. A null response or a
 * higher code reports the dialog to MessagingEventSubscriptionManager.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.SubscribeMessagingEvents
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.messaging.commands.tasks.MessagingEventSubscriptionManager
import org.json.JSONObject
import java.net.HttpURLConnection

class SubscribeMessagingEventsResponseHandler(private val dialogId: String) : BaseResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>() {

    companion object {
        private const val TAG = "SubMsgingEventsResponse"
    }

    override fun handle(response: SubscribeMessagingEvents.Response?): Boolean {

        // HTTP_CREATED is 201, so 200 and 201 pass, while 400 goes to the error branch.
        if (response != null && response.code <= HttpURLConnection.HTTP_CREATED) {
            // A missing obj or body skips the logging without being treated as an error.
            val body = response.obj?.optJSONObject("body")
            if (body != null) {
                if (body.has("subscriptionId")) {
                    LPLog.d(TAG, "'subscriptionId' == ${body.getString("subscriptionId")}. Please review task LE-87598 !")
                } else {
                    LPLog.w(TAG, "'subscriptionId' doesn't exist! please review task LE-87598 !")
                }
            }
        } else {
            MessagingEventSubscriptionManager.onError(dialogId)
        }

        // True is returned on both branches, including failure.
        return true
    }


    override fun getAPIResponseType(): String {
        return "GenericSubscribeResponse"
    }

    override fun parse(json: JSONObject?): SubscribeMessagingEvents.Response {
        // A null json throws NullPointerException here instead of producing a response.
        return SubscribeMessagingEvents.Response(json!!)
    }
}
