/*
 * Inflates the week-day header row and fills its seven text children with one-letter day names.
 * The names come in Sunday-first order from getDayOfWeekNameList and are rotated by
 * AppointmentUtils.weekOffset so the row starts on the configured day.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

/**
 * Custom widget that shows names of the days in week. e.g. mon, tue, wed etc.
 */
internal class LPAppointmentWeekDayView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val isRightToLeft = resources.getBoolean(R.bool.lp_appointment_is_right_to_left)

    init {
        // weekOffset is read once here, so later changes do not relabel an existing view.
        initViews(context, attrs)
    }

    /**
     * Inflates layout and adds week day names to each text view.
     */
    private fun initViews(
        context: Context,
        attrs: AttributeSet?
    ) {
        val inflater = LayoutInflater.from(context)

        // With attachToRoot true, inflate returns this view, which is a LinearLayout, so the cast
        // below holds.
        val containerLayout = inflater.inflate(R.layout.lp_appointment_calendar_week_days_layout, this, true)

        val weekContainer: ViewGroup =
            (containerLayout as LinearLayout).findViewById<LinearLayout>(R.id.llTitleWeekContainer)
        val titleArray = AppointmentUtils.getDayOfWeekNameList(context)
        LPAppointmentLog.d(TAG,  "Setting week day titles (S, M, T....")
        for (index in 0..6) {
            // getChildAt returns null past the last child, which falls into the error branch.
            val childItem = weekContainer.getChildAt(index)
            if (childItem is AppCompatTextView) {
                // With weekOffset 1, index 0 gets (1+0)%7=1 (Monday) and index 6 gets 7%7=0
                // (Sunday).
                childItem.text = titleArray[(AppointmentUtils.weekOffset  + index) % 7]
            } else {
                LPAppointmentLog.e(TAG,  "Failed to set week day title.Child element is not of type AppCompatTextView")
            }
        }
    }

    companion object {
        private const val TAG = "LPAppointmentWeekDayView"
    }
}
