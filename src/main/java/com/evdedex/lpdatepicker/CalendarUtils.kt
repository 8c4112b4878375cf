/*
 * Locale-aware date helpers for the picker turn a Calendar or a millisecond value into text and
 * build lists of day, month and year names. Every formatter uses the first locale of the context's
 * configuration, and getMonthRange builds on getMonthNameList by indexing it with Calendar's month
 * numbers.
 */
package com.evdedex.lpdatepicker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CalendarUtils {

    /**
     * Calendar.getInstance uses the default time zone and locale.
     */
    fun getCalendarDate(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    fun getDateText(calendar: Calendar, format: String, context: Context): String {
        val dateFormat = SimpleDateFormat(format, getLocale(context))
        return dateFormat.format(calendar.time)
    }

    fun getDayOfWeek(calendar: Calendar, context: Context): String {
        val dateFormat = SimpleDateFormat("EEEE", getLocale(context))
        return dateFormat.format(calendar.time)
    }

    fun getDayOfWeekNameList(context: Context): List<String> {
        val days = mutableListOf<String>()
        // EEEEE is the narrow day name. The list runs from Sunday to Saturday, built by moving a
        // current-time calendar within its week.
        val dateFormat = SimpleDateFormat("EEEEE", getLocale(context))
        val daysList = arrayOf(Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY)

        val calendar = Calendar.getInstance()
        for (i in 0 until daysList.size) {
            calendar.set(Calendar.DAY_OF_WEEK, daysList[i])
            days.add(dateFormat.format(calendar.time))
        }
        return days
    }

    fun getLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }

    fun getMonthNameList(context: Context): List<String> {
        val months = mutableListOf<String>()
        val calendar = Calendar.getInstance()
        // Starts at January but keeps today's day of month; add then clamps the day, so starting
        // on the 31st gives Jan 31, Feb 28 or 29, then Mar 28, and each month name is still
        // correct.
        calendar.set(Calendar.MONTH, 0)
        for (i in Calendar.JANUARY..Calendar.DECEMBER) {
            months.add(getMonthText(calendar, context))
            calendar.add(Calendar.MONTH, 1) //increase month by 1
        }
        return months
    }

    fun getMonthRange(minDate: Calendar, maxDate: Calendar, currentDate: Calendar, context: Context): List<String> {
        val months = mutableListOf<Int>()

        // Months are Calendar's zero-based numbers, so March to June of one year gives 2..5. If
        // minDate's month comes after maxDate's month in the same year, the list is empty.
        if (minDate[Calendar.YEAR] == maxDate[Calendar.YEAR]) {
            for (i in minDate[Calendar.MONTH]..maxDate[Calendar.MONTH]) {
                months.add(i)
            }
        } else {
            // For different years only currentDate's year decides. minDate's year gives minDate's
            // month to December, maxDate's year gives January to maxDate's month, and any other
            // year, such as one between them, gets all twelve names.
            if (minDate[Calendar.YEAR] == currentDate[Calendar.YEAR]) {
                for (i in minDate[Calendar.MONTH]..Calendar.DECEMBER) {
                    months.add(i)
                }
            } else if (maxDate[Calendar.YEAR] == currentDate[Calendar.YEAR]) {
                for (i in Calendar.JANUARY..maxDate[Calendar.MONTH]) {
                    months.add(i)
                }
            } else {
                return getMonthNameList(context)
            }
        }
        val monthRange = mutableListOf<String>()
        getMonthNameList(context).let { monthNameList ->
            months.forEach {
                monthRange.add(monthNameList[it])
            }
        }
        return monthRange
    }

    fun getMonthText(calendar: Calendar, context: Context): String = SimpleDateFormat("MMMM", getLocale(context)).format(calendar.time)

    fun getYearRange(minDate: Calendar, maxDate: Calendar): List<Int> {

        val years = mutableListOf<Int>()

        // Includes both end years; the list is empty when minDate's year is after maxDate's.
        for (i in minDate[Calendar.YEAR]..maxDate[Calendar.YEAR]) {
            years.add(i)
        }

        return years
    }
}
