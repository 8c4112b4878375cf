/*
 * Fans the scheduler's log lines out to the subscribers registered through addSubscription. Errors
 * also go to the platform log.
 */
package com.evdedex.lpappointmentscheduler.logger

import android.util.Log

/**
 * Hands the scheduler's log lines, prefixed with their tag, to every subscribed log.
 */
internal object LPAppointmentLog {

    private val subscriptionList = ArrayList<AppointmentSchedulerLog>()

    fun addSubscription(appointmentSchedulerLog: AppointmentSchedulerLog) {
        // A log added twice is called twice per line, and removeSubscription takes away only one
        // copy.
        subscriptionList.add(appointmentSchedulerLog)
    }

    fun removeSubscription(appointmentSchedulerLog: AppointmentSchedulerLog) {
        subscriptionList.remove(appointmentSchedulerLog)
    }

    fun e(tag: String, message: String) {
        log(LogLevel.ERROR, tag, message)
        Log.e(tag, message)
    }

    fun w(tag: String, message: String) = log(LogLevel.WARNING, tag, message)

    fun i(tag: String, message: String) = log(LogLevel.INFO, tag, message)

    fun d(tag: String, message: String) = log(LogLevel.DEBUG, tag, message)

    private fun log(level: LogLevel, tag: String, message: String) {
        // Iterating over a copy lets a subscriber add or remove subscriptions from inside log
        // without a ConcurrentModificationException.
        subscriptionList.toList().forEach { it.log(level, "$tag: $message") }
    }
}
