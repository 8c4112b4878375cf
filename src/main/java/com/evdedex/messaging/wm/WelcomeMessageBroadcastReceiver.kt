/*
 * Routes welcome-message broadcasts within the app. Senders build an Intent limited to their own
 * package. A receiver registered for a brand-specific response action and the shared change action
 * passes each received action string to a listener. The constructor is private, so receivers come
 * from createReceiver and are then registered with registerWelcomeMessageActions.
 */
package com.evdedex.messaging.wm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class WelcomeMessageBroadcastReceiver private constructor(
    private val listener: WelcomeMessageEventListener
) : BroadcastReceiver() {


    companion object {
        private fun intentFilterOf(brandId: String): IntentFilter {
            // The brand id is appended with no separator, so brand "42" listens for
            // "welcome.message.response42", which is what the manager's response sender
            // broadcasts.
            val res = IntentFilter("welcome.message.response$brandId")
            res.addAction("action.welcome.message.changed")
            return res
        }
        
        @JvmStatic
        fun createReceiver(listener: WelcomeMessageEventListener) : BroadcastReceiver {
            return WelcomeMessageBroadcastReceiver(listener)
        }
        
        @JvmStatic
        fun BroadcastReceiver.registerWelcomeMessageActions(
            context: Context,
            brandId: String
        )   {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
            context.registerReceiver(
                this,
                intentFilterOf(brandId),
                Context.RECEIVER_NOT_EXPORTED
            )
        }

        internal fun Context.sendWelcomeMessageEvent(action: String,
                                                     value: String? = null) {
            // setPackage limits delivery to receivers in this same app.
            val intent = Intent(action).setPackage(packageName)
            if (value != null) {
                intent.putExtra("value", value)
            }
            sendBroadcast(intent)
        }
    }
    
    /**
     * Only the action reaches the listener; the "value" extra is dropped, and a null intent or
     * action does nothing.
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) = intent?.action?.let(listener::onEventReceived) ?: Unit
}
