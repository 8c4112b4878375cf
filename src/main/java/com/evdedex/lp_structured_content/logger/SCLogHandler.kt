/*
 * Forwards log messages to every registered StructuredContentLog, tagging each with the severity
 * that matches the method called. Only errors also go to the Android system log.
 */
package com.evdedex.lp_structured_content.logger

import android.util.Log

object SCLogHandler {

    /**
     * Subscribers are kept in the order they were added, and none is ever removed. A subscriber
     * added twice receives every message twice.
     */
    private val subscriptionList = ArrayList<StructuredContentLog>()

    fun addSubscription(structuredContentLog: StructuredContentLog) {
        subscriptionList.add(structuredContentLog)
    }

    fun e(tag: String, message: String) {
        // The message is forwarded once per registered entry, so with no subscribers nothing is
        // forwarded.
        subscriptionList.forEach { it.log(SCLogLevel.ERROR, message) }
        Log.e(tag, message)
    }

    /**
     * The tag is dropped here, as it is in i and w: subscribers receive only the level and the
     * message, and nothing goes to the system log.
     */
    fun d(tag: String, message: String) {
        subscriptionList.forEach { it.log(SCLogLevel.DEBUG, message) }
    }

    fun i(tag: String, message: String) {
        subscriptionList.forEach { it.log(SCLogLevel.INFO, message) }
    }

    fun w(tag: String, message: String) {
        subscriptionList.forEach { it.log(SCLogLevel.WARNING, message) }
    }

}
