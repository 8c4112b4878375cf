/*
 * The listener gets both the picked Day and the LPAppointmentDateView that was tapped for it.
 */
package com.evdedex.lpappointmentscheduler.views

import com.evdedex.lpappointmentscheduler.models.Day

/**
 * Told when a day of the week strip is picked.
 */
internal interface LPAppointmentWeekInterface {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
