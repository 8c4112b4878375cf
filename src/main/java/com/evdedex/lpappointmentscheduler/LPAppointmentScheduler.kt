/*
 * Entry point for callers: initialize checks that the JSON is a slot list and wraps it, the
 * context and the callbacks into the LPAppointmentInfo the fragment expects. The two subscription
 * methods only forward log listeners to LPAppointmentLog.
 */
package com.evdedex.lpappointmentscheduler

import android.content.Context
import com.evdedex.lpappointmentscheduler.logger.AppointmentSchedulerLog
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import org.json.JSONObject

abstract class LPAppointmentScheduler {
    companion object {
        fun initialize(context: Context, appointmentListJSON: JSONObject,
                       appointmentSchedulerOperations: AppointmentSchedulerOperations) : LPAppointmentInfo {
            // Any failure, whether a missing "type" key, a wrong type or an error building the
            // info, is logged and rethrown as an IllegalArgumentException that wraps the original
            // cause.
            try {
                val type = appointmentListJSON.getString("type")
                // Example: a "type" of "slots" raises the inner exception, which the catch below
                // wraps a second time.
                if (type != "scheduleSlotList") {
                    throw IllegalArgumentException("Invalid JSON Type. Type should be 'scheduleSlotList'. Current type: $type")
                }
                return LPAppointmentInfo(
                    context,
                    appointmentListJSON,
                    appointmentSchedulerOperations
                )
            } catch (e: Exception) {
                LPAppointmentLog.e("LPAppointmentList", "Failed to initialize appointment scheduler. $e")
                throw IllegalArgumentException(e)
            }
        }

        /***
         * Subscribe to SDK logs.
         */
        fun subscribeToLogs(appointmentSchedulerLog: AppointmentSchedulerLog) {
            // Registration is delegated entirely to LPAppointmentLog.
            LPAppointmentLog.addSubscription(appointmentSchedulerLog)
        }

        /***
         * unSubscribe to SDK logs.
         */
        fun unSubscribeToLogs(appointmentSchedulerLog: AppointmentSchedulerLog) {
            LPAppointmentLog.removeSubscription(appointmentSchedulerLog)
        }
    }
}
