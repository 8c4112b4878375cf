package com.evdedex.messaging.commands.tasks

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.MessagingFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The dialogs whose messaging events the consumer subscribed to: whether the next notification is
 * the first since subscribing, and whether their events update the screen.
 */
class MessagingEventSubscriptionManager {

    private class Subscription(val shouldUpdateUI: Boolean) {
        var receivedEvent = false
    }

    private val subscriptions = ConcurrentHashMap<String, Subscription>()

    fun addDialog(dialogId: String, shouldUpdateUI: Boolean) {
        subscriptions[dialogId] = Subscription(shouldUpdateUI)
    }

    fun isSubscribed(dialogId: String) = subscriptions.containsKey(dialogId)

    /**
     * True for the first notification of the dialog since subscribing.
     */
    fun onReceivedEvent(dialogId: String): Boolean {
        val subscription = subscriptions[dialogId] ?: return false
        val first = !subscription.receivedEvent
        subscription.receivedEvent = true
        return first
    }

    fun shouldUpdateUI(dialogId: String): Boolean = subscriptions[dialogId]?.shouldUpdateUI ?: true

    fun clear() = subscriptions.clear()

    companion object {
        /**
         * The subscription to the dialog's events failed: it is forgotten, so that it is made again.
         */
        @JvmStatic
        fun onError(dialogId: String) {
            LPLog.w("MessagingEventSubscriptionManager", "Subscription to dialog $dialogId failed")
            MessagingFactory.getInstance().controller?.messagingEventSubscriptionManager?.subscriptions?.remove(dialogId)
        }
    }
}
