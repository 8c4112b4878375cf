/*
 * Serializes a subscription request for one dialog's messaging events and pairs it with a response
 * handler bound to the same dialog id, so a failed subscription can be reported for that dialog.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.SubscribeMessagingEvents
import com.evdedex.infra.network.socket.BaseResponseHandler

/**
 * Subscribes to the messaging events of a conversation's dialog, optionally starting from a given sequence.
 */
class SubscribeMessagingEventsRequest(socketUrl: String, private val conversationId: String, private val dialogId: String, private val fromSeq: Int?) : BaseAMSSocketRequest<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>(socketUrl) {

    companion object {}

    override fun getData(): String {
        // fromSeq may be null and is passed through unchanged; requestId comes from the base
        // request.
        return SubscribeMessagingEvents(conversationId, dialogId, fromSeq).toJsonString(requestId)
    }

    override fun getResponseHandler(): BaseResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest> {
        // Each call builds a new handler that holds only the dialog id, not the conversation id.
        return SubscribeMessagingEventsResponseHandler(dialogId)
    }

    override fun getRequestName(): String {
        return "ms.SubscribeMessagingEvents"
    }
}
