/*
 * Formats timestamps into reply strings for date pickers and appointments, and each call builds a
 * new SimpleDateFormat with the given locale. The two-argument overload holds the default pattern.
 * The pattern overload falls back to that default when the pattern is empty or rejected, and the
 * range overload formats both ends through the pattern overload.
 */
package com.evdedex.infra.messaging_ui.utils

import android.text.TextUtils
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {

    private val TAG = "MessagingUI.StringUtils"

    /**
     * Used whenever no usable pattern is given.
     */
    private val DEFAULT_DATE_FORMAT_SINGLE = "MMMM dd, yyyy"

    fun createDatePickerMessage(singleDate: Long, locale: Locale): String {

        // Input is in seconds, but Date needs milliseconds, so 86400 becomes 86,400,000, one day
        // after the epoch, shown in the formatter's default time zone.
        val millis = singleDate * 1000
        val date = Date(millis)

        val simpleDateFormat = SimpleDateFormat(DEFAULT_DATE_FORMAT_SINGLE, locale)

        return simpleDateFormat.format(date)
    }

    /**
     *
     * @param singleDate UTC timestamp in seconds
     * @param dateFormat date format pattern (eg yyyy:MM:dd)
     */
    fun createDatePickerMessage(singleDate: Long, dateFormat: String, locale: Locale): String {

        // handle empty dateFormat
        // fallback to default date format single pattern
        if (TextUtils.isEmpty(dateFormat)) {
            return createDatePickerMessage(singleDate, locale)
        }

        val millis = singleDate * 1000

        val date = Date(millis)

        // SimpleDateFormat throws on a malformed pattern; the error is logged and the default
        // pattern is used, so a string is still returned.
        val simpleDateFormat = try {
            SimpleDateFormat(dateFormat, locale)
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_00000160, "${e.message}", e)

            // handle pattern exception
            // fallback to default date format single pattern
            SimpleDateFormat(DEFAULT_DATE_FORMAT_SINGLE, locale)
        }

        return simpleDateFormat.format(date)
    }

    fun createDatePickerMessage(
        startDate: Long,
        endDate: Long,
        dateFormat: String,
        locale: Locale
    ): String {
        val startDateFormatted = createDatePickerMessage(startDate, dateFormat, locale)
        val endDateFormatted = createDatePickerMessage(endDate, dateFormat, locale)
        return String.format("%1\$s - %2\$s", startDateFormatted, endDateFormatted)
    }

    fun createAppointmentSelectionMessage(
        startDate: Long,
        endDate: Long,
        dateFormat: String,
        timeFormat: String,
        locale: Locale
    ): String {
        // Timestamps reach Date unchanged here, so they are read as milliseconds, and a malformed
        // pattern throws to the caller. The text is the date, a newline and the start time, with "
        // - " and the end time added only when endDate is positive.
        val appointmentSelectionMessage = StringBuilder()
            .append(SimpleDateFormat(dateFormat, locale).format(Date(startDate)))
            .append("\n")
            .append(SimpleDateFormat(timeFormat, locale).format(Date(startDate)))
            .apply {
                if (endDate > 0) {
                    append(" - ")
                    append(SimpleDateFormat(timeFormat, locale).format(Date(endDate)))
                }
            }

        return appointmentSelectionMessage.toString()
    }
}
