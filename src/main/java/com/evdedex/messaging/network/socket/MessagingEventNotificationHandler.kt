/*
 * Handles incoming messaging event notifications from the socket. parse builds the notification
 * from JSON and returns null on a parse error. handle saves the whole batch into the dialog named
 * by the first item's dialogId, passing along two values from the subscription manager for that
 * dialog. Only after the save succeeds does it walk the items and turn chat-state and
 * accept-status events into "agent_typing" local broadcasts plus onAgentTyping calls. handle
 * returns true in every path, including an empty body.
 */
package com.evdedex.messaging.network.socket

import android.os.Bundle
import app.text.LogStringUtils
import com.evdedex.api.response.events.ContentEventNotification
import com.evdedex.api.response.events.MessagingEventNotification
import com.evdedex.api.response.model.Event
import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.types.ChatState
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.infra.network.socket.BaseSocketRequest
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.Dialog
import org.json.JSONException
import org.json.JSONObject

/**
 * mController supplies the subscription manager, the dialog store, the originator lookup and the
 * events proxy used while handling.
 */
internal class MessagingEventNotificationHandler(internal var mController: Messaging) :
    BaseResponseHandler<MessagingEventNotification, BaseSocketRequest<*, *>>() {

    companion object {}

    // --------------------------------------------------
    // Handle Method
    // --------------------------------------------------

    override fun handle(event: MessagingEventNotification): Boolean {
        // An empty batch has no dialog id to read, so it is accepted without saving anything.
        if (event.body.isEmpty())
            return true

        // Only the first item is cast and read, and its dialog id is used for every item in the
        // batch.
        val contentEventNotification =
            event.body[0] as ContentEventNotification
        val dialogId = contentEventNotification.dialogId

        // The nested also calls just name the two subscription-manager results, it and should, so
        // both can be passed to saveMessagesResult. onReceivedEvent is called before
        // shouldUpdateUI.
        mController.messagingEventSubscriptionManager.onReceivedEvent(dialogId).also {
            mController.messagingEventSubscriptionManager.shouldUpdateUI(dialogId).also { should ->
                mController.amsDialogs.saveMessagesResult(
                    dialogId,
                    event.body,
                    it,
                    should,
                    object :
                        ICallback<Dialog, java.lang.Exception> {
                        override fun onSuccess(dialog: Dialog?) {
                            // The dialog's target id serves as the consumer id for looking up this
                            // side's originator id, which filters the chat-state events below.
                            val consumerId: String? = dialog!!.targetId

                            val originatorId: String? = mController.getOriginatorId(consumerId)
                            for (item in event.body) {
                                // Logged once per item, always with the batch's dialog id.
                                LogStringUtils.logWithStringValue(
                                    "saving message in dialog ",
                                    dialogId,
                                    LPLog,
                                    "MessagingEventNotificationHandler"
                                )

                                when (item.event.type) {
                                    Event.Types.ChatStateEvent -> {
                                        // Chat-state events from our own originator id are
                                        // skipped, so only the other party's typing is reported.
                                        if (item.originatorId != originatorId) {
                                            // Any chat state other than COMPOSING is sent as
                                            // is_typing false.
                                            val isTyping =
                                                item.event.chatState == ChatState.COMPOSING

                                            val bundle = Bundle()
                                            bundle.putBoolean("is_typing", isTyping)
                                            bundle.putString(
                                                "originator_id",
                                                item.originatorId
                                            )
                                            LocalBroadcast.sendBroadcast(
                                                "agent_typing",
                                                bundle
                                            )
                                            mController.mEventsProxy.onAgentTyping(isTyping)
                                        }
                                    }
                                    // Accept-status events clear the typing indicator for any
                                    // originator, without the originator check used for chat-state
                                    // events.
                                    Event.Types.AcceptStatusEvent -> {
                                        val bundle = Bundle()
                                        bundle.putBoolean("is_typing", false)
                                        bundle.putString(
                                            "originator_id",
                                            item.originatorId
                                        )
                                        LocalBroadcast.sendBroadcast(
                                            "agent_typing",
                                            bundle
                                        )
                                        mController.mEventsProxy.onAgentTyping(false)
                                    }
                                    else -> {
                                        // do nothing
                                    }
                                }
                            }
                        }

                        override fun onError(error: java.lang.Exception) {
                        }
                    })
            }
        }
        return true
    }

    // --------------------------------------------------
    // Parse Method
    // --------------------------------------------------
    override fun parse(jsonObject: JSONObject): MessagingEventNotification? {
        // Stays null when the constructor throws JSONException, so callers receive null rather
        // than an exception.
        var messagingEventNotification: MessagingEventNotification? = null
        try {
            messagingEventNotification = MessagingEventNotification(jsonObject)
        } catch (e: JSONException) {
            LPLog.e("MessagingEventNotificationHandler", ErrorCode.ERR_00000056, "Error parsing JSON", e)
        }
        return messagingEventNotification
    }

    override fun getAPIResponseType(): String {
        return "ms.MessagingEventNotification"
    }
}
