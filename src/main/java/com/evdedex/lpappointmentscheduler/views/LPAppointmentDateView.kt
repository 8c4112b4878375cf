/*
 * Shows one Day as its day-of-month number. Callers call setDate first, then use setActive to
 * toggle the selection background, disableDate to grey the text and setClickListener to react to
 * taps. Two views are equal when their dates share the same year, month and day of month.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentWeekDayLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.util.Calendar

internal class LPAppointmentDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        context, attrs, defStyleAttr
    ) {

    /** Text view that shows the day of the month */
    private val dayText: AppCompatTextView =
        LpAppointmentWeekDayLayoutBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        ).dayOfMonthText

    /* Day currently shown by this view */
    private lateinit var currentDay: Day

    /**
     * Only the text colour changes; an existing click listener stays attached.
     */
    fun disableDate() {
        dayText.setTextColor(ContextCompat.getColor(context, R.color.lp_appointment_week_day_inactive_text_color))
    }

    /** Two date views are equal when they show the same date */
    override fun equals(other: Any?): Boolean {
        // Compares exact classes, so a subclass instance is never equal.
        return if (other?.javaClass == LPAppointmentDateView::class.java) {
            // currentDay is lateinit, so setDate must have run on both views or this throws.
            AppointmentUtils.hasSameDate(currentDay.calendarDay, (other as LPAppointmentDateView).currentDay.calendarDay)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Also reads currentDay, so it needs setDate first.
        return 31 * dayText.hashCode() + currentDay.hashCode()
    }

    /**
     * Shows the selected date background when [active] is true, otherwise removes it.
     */
    fun setActive(active: Boolean) {
        // A null background removes the selection drawable.
        dayText.background = if (active) {
            context.getDrawable(R.drawable.lp_selected_appointment_date_bg)
        } else null
    }

    fun setClickListener(listener: View.OnClickListener) {
        // The listener is set on the label, not on the frame.
        dayText.setOnClickListener(listener)
    }

    fun setDate(day: Day) {
        currentDay = day
        // For a date on the 7th the label shows "7".
        dayText.text = day.calendarDay[Calendar.DAY_OF_MONTH].toString()
    }
}
