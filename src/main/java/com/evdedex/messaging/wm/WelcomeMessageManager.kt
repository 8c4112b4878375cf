/*
 * Reads per-brand welcome messages and frequencies from SharedPreferences and falls back to a
 * default message when nothing usable is stored. It also schedules notices that a new welcome
 * message was requested. requestNewWelcomeMessage runs a NotifierTask on a single-thread scheduled
 * executor, either at once or after the configured delay in seconds. In newInstance the task's
 * sender broadcasts "welcome.message.response" plus the brand id. Delayed tasks are kept in
 * pendingRequests so cancelTimeoutTasks can cancel them, and both methods synchronize on the
 * manager.
 */
package com.evdedex.messaging.wm

import android.content.SharedPreferences
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging.R
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.wm.WelcomeMessageBroadcastReceiver.Companion.sendWelcomeMessageEvent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class WelcomeMessageManager private constructor(
    private val sharedPreferences: SharedPreferences,
    private val responseSender: ((String) -> Unit),
    private val defaultWelcomeMessageProvider: (() -> LPWelcomeMessage),
    private val timeOutProvider: () -> Long
) {
    /**
     * A single thread, so notifier tasks never run concurrently.
     */
    private val requestsExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds only delayed tasks and is guarded by the manager's monitor. Immediate tasks are never
     * added, so cancelTimeoutTasks cannot stop them.
     */
    private val pendingRequests = mutableListOf<ScheduledFuture<*>>()
    
    @Synchronized
    fun cancelTimeoutTasks() {
        for (task in pendingRequests) {
            if (!task.isCancelled && !task.isDone) {
                // Passing true also interrupts a task that is already running.
                task.cancel(true)
            }
        }
        pendingRequests.clear()
    }

    fun clearWelcomeMessage() {
        // commit() writes synchronously on the calling thread.
        sharedPreferences.edit().clear().commit()
    }
    
    fun getWelcomeMessage(brandId: String): LPWelcomeMessage {
        // The key is "welcome.message" followed by the brand id, so brand "42" reads
        // "welcome.message42".
        val json = sharedPreferences.getString("welcome.message$brandId","")
        
        // A missing or blank entry, or stored JSON whose content is blank, all yield the default.
        // Malformed JSON makes the JSONObject constructor throw JSONException.
        return if (json.isNullOrBlank())
            defaultWelcomeMessageProvider()
        else
            createWelcomeMessageFromJson(json).let {
                if (it.welcomeMessage.isNullOrBlank()) {
                    null
                } else {
                    it
                }
            } ?: defaultWelcomeMessageProvider()
    }
    
    fun getWelcomeMessageFrequency(brandId: String): LPWelcomeMessage.MessageFrequency {
        // The default is built up front, even when a stored value ends up being used.
        val defaultWelcomeMessagesFrequency = defaultWelcomeMessageProvider()
        
        val storedWelcomeMessageFrequency = sharedPreferences.getInt(
            "welcome.message.frequency$brandId",
            -1
        )
        
        // Only stored ordinals 0 and 1 are accepted. Stored 1 gives fromOrdinal(1), while -1
        // (absent) or 5 falls back to the default's frequency.
        return if (storedWelcomeMessageFrequency in 0 until 2) {
            LPWelcomeMessage.MessageFrequency.fromOrdinal(storedWelcomeMessageFrequency)
        } else {
            defaultWelcomeMessagesFrequency.messageFrequency
        }
    }
    
    @Synchronized
    fun requestNewWelcomeMessage(brandId: String) {
        val delay = timeOutProvider()
        val task = NotifierTask(brandId, responseSender)
        // A delay of 0 or less runs the task immediately without tracking it.
        if (delay <= 0) {
            requestsExecutor.execute(task)
        } else {
            pendingRequests.add(
                requestsExecutor.schedule(
                    task,
                    delay,
                    TimeUnit.SECONDS
                )
            )
        }
        
    }
    
    companion object {
        private fun createWelcomeMessageFromJson(welcomeMessageJson: String):
                LPWelcomeMessage {
            with(JSONObject(welcomeMessageJson)) {
                // A missing "content" becomes an empty string, which getWelcomeMessage then treats
                // as blank.
                val welcomeMessage = LPWelcomeMessage(optString("content"))
                
                // A missing "frequency" defaults to the ordinal of FIRST_TIME_CONVERSATION.
                welcomeMessage.messageFrequency =
                    LPWelcomeMessage.MessageFrequency.fromOrdinal(
                        optInt(
                            "frequency",
                            LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION.ordinal
                        )
                    )
                // A missing or non-array "actions" field gives an empty option list.
                welcomeMessage.messageOptions = optJSONArray("actions")?.toMessageOptions() ?: listOf()
                
                return welcomeMessage
            }
            
        }

        internal fun getDefaultWelcomeMessage(messaging: Messaging): LPWelcomeMessage {
           // The configured message is returned as is when its text is non-blank; otherwise a new
           // message is built from the lp_first_message string resource.
           val defaultMessage = messaging.conversationViewParams.lpWelcomeMessage

            defaultMessage.welcomeMessage?.let {
                if (it.isNotBlank())
                    return defaultMessage
            }

           return LPWelcomeMessage(
                messaging.applicationContext.getString(
                   R.string.lp_first_message
                )
            )
        }

        @JvmStatic
        fun newInstance(messaging: Messaging): WelcomeMessageManager {
            val applicationContext = messaging.applicationContext
            // The timeout lambda reads Configuration on every request, so a changed setting
            // applies to later requests.
            return WelcomeMessageManager(
                applicationContext.getWelcomeMessagePreferences(),
                responseSender = {
                    applicationContext
                        .sendWelcomeMessageEvent("welcome.message.response$it")
                },
                defaultWelcomeMessageProvider = { getDefaultWelcomeMessage(messaging) },
                timeOutProvider = {
                    Configuration.getInteger(R.integer.lp_welcome_message_delay_in_seconds).toLong()
                }
            )
        }
    }
    
    /**
     * Carries only the brand id and the sender; run passes the id on unchanged.
     */
    class NotifierTask(
        private val brandId: String,
        private val intentSender: ((String) -> Unit)
    ): Runnable {
        override fun run() {
            intentSender(brandId)
        }
    }
    
  }
