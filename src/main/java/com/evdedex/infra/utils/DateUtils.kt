/*
 * Decides whether an epoch-millisecond time falls on today, tomorrow or yesterday, and formats
 * times as text. Each day check turns both times into local midnight through dayStart and compares
 * those, so the time of day never matters. Both formatters take their locale from LocaleUtils.
 */
package com.evdedex.infra.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Moves time by dayOffset calendar days before zeroing the clock fields. Calendar.add rolls
     * over month and year ends, so an offset of 1 on a month's last day gives midnight on the next
     * month's first day.
     */
    private fun dayStart(time: Long, dayOffset: Int = 0): Long = Calendar.getInstance().apply {
        timeInMillis = time
        add(Calendar.DAY_OF_YEAR, dayOffset)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun getBeginningOfDayTime(time: Long): Long = dayStart(time)

    @JvmStatic
    fun isToday(time: Long): Boolean = dayStart(time) == dayStart(System.currentTimeMillis())

    @JvmStatic
    fun isTomorrow(time: Long): Boolean = dayStart(time) == dayStart(System.currentTimeMillis(), 1)

    @JvmStatic
    fun isYesterday(time: Long): Boolean = dayStart(time) == dayStart(System.currentTimeMillis(), -1)

    /**
     * The date in format, or in the locale's style (a DateFormat constant) when format is empty.
     */
    @JvmStatic
    fun getFormattedDate(format: String?, style: Int, time: Long): String {
        val locale = LocaleUtils.getInstance().locale
        // style is read only when format is null or empty, and must then be a DateFormat constant
        // such as DateFormat.SHORT.
        val dateFormat = if (format.isNullOrEmpty()) DateFormat.getDateInstance(style, locale) else SimpleDateFormat(format, locale)
        return dateFormat.format(Date(time))
    }

    /**
     * The time in format (or the locale's style), in the time zone given by id, or the device's.
     */
    @JvmStatic
    @JvmOverloads
    fun getFormattedTime(format: String?, style: Int, time: Long, timeZoneId: String? = null): String {
        val locale = LocaleUtils.getInstance().locale
        val timeFormat = if (format.isNullOrEmpty()) DateFormat.getTimeInstance(style, locale) else SimpleDateFormat(format, locale)
        if (!timeZoneId.isNullOrEmpty()) timeFormat.timeZone = TimeZone.getTimeZone(timeZoneId)
        return timeFormat.format(Date(time))
    }
}
