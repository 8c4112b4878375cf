/*
 * Turns a timestamp into the label shown on a date header row in the message list.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list.header

import android.content.Context
import android.text.format.DateUtils
import com.evdedex.infra.messaging_ui.R

/**
 * Checked in order: today, then yesterday, otherwise the timestamp is formatted with the date
 * pattern from string resources.
 */
fun Context.getFormattedTimestamp(timestamp: Long): String = when {
    DateUtils.isToday(timestamp) -> resources.getString(R.string.lp_today)

    com.evdedex.infra.utils.DateUtils.isYesterday(timestamp) -> resources.getString(R.string.lp_yesterday)

    else -> {
        val dateFormat = resources.getString(R.string.lp_date_format)
        com.evdedex.infra.utils.DateUtils.getFormattedDate(dateFormat, 3, timestamp)
    }
}
