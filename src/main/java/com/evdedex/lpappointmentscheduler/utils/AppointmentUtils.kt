package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.Week
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal object AppointmentUtils {

    /** Offset added to the day index when picking the week day titles */
    var weekOffset = 1

    /** Checks whether the calendar date is available for appointment or not. */
    private fun isVisibleDay(
        context: Context, calendar: Calendar, visibleAppointmentDaysInMiliSeconds: Map<String, List<AppointmentSlot>>
    ): Boolean {
        // The key format must match the keys of the map, so both come from the same string
        // resource; a mismatch makes every day unavailable.
        val formattedDate = SimpleDateFormat(
            context.resources.getString(R.string.lp_appointment_available_date_format),
            getLocale(context)
        ).format(calendar.time)
        return visibleAppointmentDaysInMiliSeconds.containsKey(formattedDate)
    }

    /** Clears time(HH:MM:SS) from the calendar and returns the same calendar  */
    private fun setToMidnight(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * Calculates the weeks that needed to be displayed in the widget from [startDate] to [endDate].
     * Returns an arraylist of [Week]s
     */
    fun calculateVisibleWeeks(
        context: Context,
        startDate: Calendar,
        endDate: Calendar,
        firstDayOfTheWeek: String,
        visibleAppointmentDays: Map<String, List<AppointmentSlot>>
    ): ArrayList<Week> {

        // Any value other than "mon" falls back to Sunday.
        val calendarFirstDayOfTheWeek = if (firstDayOfTheWeek == "mon") Calendar.MONDAY else Calendar.SUNDAY

        // move the start date back to the first day of its week
        while (startDate[Calendar.DAY_OF_WEEK] != calendarFirstDayOfTheWeek) {
            // This mutates the caller's startDate, which stays moved back after the call.
            startDate.add(Calendar.DATE, -1)
        }

        var weekStart = (startDate.clone() as Calendar)
        // currentDate walks day by day through every week, while weekStart only marks where the
        // next week begins.
        val currentDate = weekStart.clone() as Calendar

        setToMidnight(currentDate)
        val visibleWeeks: ArrayList<Week> = ArrayList()

        // An end date before the aligned start yields an empty list.
        while (weekStart.after(endDate).not()) {
            val datesInWeek: ArrayList<Day> = ArrayList()
            for (dayOftheWeek in 0..6) {
                val dateInCalendar = currentDate.clone() as Calendar


                datesInWeek.add(
                    Day(
                        dateInCalendar,
                        isVisibleDay(context, dateInCalendar, visibleAppointmentDays)
                    )
                )
                currentDate.add(Calendar.DATE, 1)

                // if the end of the available dates is reached, complete the current week and stop
                if (currentDate.after(endDate)) {
                    // The range does not end on the day before 'firstDayOfTheWeek'.
                    // So fill the remaining days of the week with unavailable dates
                    while (currentDate[Calendar.DAY_OF_WEEK] != calendarFirstDayOfTheWeek) {

                        datesInWeek.add(
                            Day(
                                currentDate.clone() as Calendar,
                                false
                            )
                        )

                        currentDate.add(Calendar.DATE, 1)
                    }

                    visibleWeeks.add(Week(datesInWeek))
                    // Returning here stops the outer loop, so no empty week is added after the end
                    // date.
                    return visibleWeeks
                }
            }
            visibleWeeks.add(Week(datesInWeek))
            // currentDate already points to the first day of the next week.
            weekStart = currentDate.clone() as Calendar
        }


        return visibleWeeks
    }

    /** Converts milliseconds to calendar instance and returns the same */
    fun getCalendarDate(timeInMillis: Long): Calendar {
        return Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
    }

    /** Returns the formatted date for the displayed date on calendar header in [format] */
    fun getDateText(calendar: Calendar, format: String, context: Context): String {
        return SimpleDateFormat(format, getLocale(context)).format(calendar.time)
    }

    /**
     * Returns the first letter of the 7 days of the week, starting with Sunday,
     * in the current locale.
     */
    fun getDayOfWeekNameList(context: Context): List<String> {
        val dayOfWeekNameList: ArrayList<String> = ArrayList()
        // The pattern "EEEEE" gives the narrow one-letter day name, such as "S" for Sunday.
        val formatter: DateFormat = SimpleDateFormat("EEEEE", getLocale(context))
        val calendarDays = arrayOf(
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
        )

        val calendar = Calendar.getInstance()
        for (calendarDay in calendarDays) {
            // Only the week day changes, so the week of the current date is reused and the names
            // stay in Sunday-first order.
            calendar[Calendar.DAY_OF_WEEK] = calendarDay
            dayOfWeekNameList.add(formatter.format(calendar.time))
        }
        return dayOfWeekNameList
    }

    /** Returns current locale. */
    fun getLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }

    /** Returns the given [timeInMilliseconds] in proper time format */
    fun getTimeText(timeInMilliseconds: Long, format: String, context: Context): String {
        return SimpleDateFormat(format, getLocale(context)).format(timeInMilliseconds)
            .lowercase(getLocale(context))
    }

    /**
     * Checks given two [Calendar] returns true if they are same
     */
    fun hasSameDate(one: Calendar, second: Calendar): Boolean {
        // The year and month are compared first so that the same day number in different months
        // does not match.
        return hasSameMonth(one, second) && one[Calendar.DAY_OF_MONTH] == second[Calendar.DAY_OF_MONTH]

    }

    fun hasSameMonth(one: Calendar, second: Calendar): Boolean {
        return one[Calendar.YEAR] == second[Calendar.YEAR] && one[Calendar.MONTH] == second[Calendar.MONTH]
    }
}
