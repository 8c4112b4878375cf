/*
 * Formats and compares date strings with SimpleDateFormat: it converts between two patterns,
 * renders the current time in a given pattern, and tests whether a parsed time is more than a day
 * away from now.
 */
package com.rentatro.inc.lifeatwork.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object DateUtils {

    fun changeDateFormat(currentFormat: String, requiredFormat: String, dateString: String): String {
        // One formatter parses with currentFormat and is then switched to requiredFormat. An
        // unparseable input is caught and yields "". Example: "14:05" from "HH:mm" to "hh:mm a"
        // gives "02:05 PM" in an English locale.
        val format = SimpleDateFormat(currentFormat)
        var convertedDate: Date? = null
        var res = ""
        try {
            convertedDate = format.parse(dateString)
            if (convertedDate != null) {
                // Change the pattern before format the date
                format.applyPattern(requiredFormat)
                res = format.format(convertedDate)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return res
    }

    /**
     * Converts current date and time according to given format.
     *
     * @param dateFormat required to convert date and time.
     * @return formatted date and time.
     */
    fun getCurrentDate(dateFormat: String): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val cal = Calendar.getInstance()
        return sdf.format(cal.time)
    }

    fun isDateLessThan24Hrs(date: String): Boolean {
        var check = false

        val sdf = SimpleDateFormat("dd-MMM-yyyy HH:mm")
        val date1 = sdf.parse(date)
        // The current time is passed through the same pattern, so both sides lose their seconds in
        // the same way.
        val date2 = sdf.parse(getCurrentDate("dd-MMM-yyyy HH:mm"))
        // The threshold is 86,400,000 ms and abs ignores direction, so the result is true only
        // when the times are more than a day apart, past or future. A time 25 hours ago gives
        // 90,000,000 and true; exactly 24 hours gives false. An unparseable input throws
        // ParseException.
        val differenceInHours = (abs(date1.time - date2.time)) > (1000 * 60 * 60 * 24)

        if (differenceInHours == true) {
            check = true
        } else if (differenceInHours == false) {
            check = false
        }
        return check
    }

}
