package com.evdedex.lp_structured_content.logger

import android.util.Log

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentStructuredContentViewHolder

import messaging.holders.listeners.StructuredContentLogImpl

object SCLogHandler {

    private val subscriptionList = ArrayList<StructuredContentLog>()

    /**
     * Duplicates are not filtered out, so the same subscriber added twice gets every message
     * twice.
     */
    fun addSubscription(structuredContentLog: StructuredContentLog) {
        subscriptionList.add(structuredContentLog)
    }

    fun e(tag: String, message: String) {
        // Each subscriber must be a StructuredContentLogImpl, or the cast throws
        // ClassCastException. The message is forwarded once per registered entry, so with no
        // subscribers nothing is forwarded.
        subscriptionList.forEach {
            // Every subscriber is expected to be a StructuredContentLogImpl
            it as StructuredContentLogImpl
            AmsAgentStructuredContentViewHolder.logStructuredContent(SCLogLevel.ERROR, message)
        }
        // Only errors also go to the Android log, and they do so even when there are no
        // subscribers.
        Log.e(tag, message)
    }

    fun d(tag: String, message: String) {
        subscriptionList.forEach {
            it as StructuredContentLogImpl
            AmsAgentStructuredContentViewHolder.logStructuredContent(SCLogLevel.DEBUG, message)
        }
    }

    fun i(tag: String, message: String) {
        subscriptionList.forEach {
            it as StructuredContentLogImpl
            AmsAgentStructuredContentViewHolder.logStructuredContent(SCLogLevel.INFO, message)

        }
    }

    fun w(tag: String, message: String) {
        subscriptionList.forEach {
            it as StructuredContentLogImpl
            AmsAgentStructuredContentViewHolder.logStructuredContent(SCLogLevel.WARNING, message)
        }
    }

}
