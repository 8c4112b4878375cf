/*
 * Shows appointment weeks in a swipeable ViewPager and reports the header week text and picked
 * dates to the view model. initViews must run before anything else: it stores the info and view
 * model in lateinit fields, inflates the pager, gives this view to LPAppointmentWeekViewAdapter as
 * its callback and then registers the page listener. Scrolling reads visibleWeeks to set the week
 * text, and a date tap comes back through onDateSelected, which formats the day three ways for the
 * view model.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentWeekViewAdapter
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

internal class LPAppointmentWeekView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), LPAppointmentWeekInterface {

    private val TAG = "LPAppointmentWeekView"
    /**
     * Read once at construction; when true, initViews mirrors the pager.
     */
    private val isRightToLeft = resources.getBoolean(R.bool.lp_appointment_is_right_to_left)

    private lateinit var viewModel: AppointmentSchedulerViewModel
    private lateinit var weekDaysViewPager: ViewPager
    private lateinit var appointmentWeekViewAdapter: LPAppointmentWeekViewAdapter
    private lateinit var lpAppointmentInfo: LPAppointmentInfo

    private fun setPageChangeListener() {
        weekDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This runs on every scroll frame, not only when a page settles, so the week text
                // follows the page under the drag: the first day of visibleWeeks[position], in the
                // week format, becomes the text.
                val week = lpAppointmentInfo.visibleWeeks[position]
                viewModel.setWeekDate(AppointmentUtils.getDateText(week.days[0].calendarDay, context.resources.getString(R.string.lp_appointment_week_date_format), context))
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    fun initViews(context: Context, viewModel: AppointmentSchedulerViewModel, lpAppointmentInfo: LPAppointmentInfo?) {
        // A null info leaves the field unset, so the first call needs a non-null value because the
        // adapter below reads the field.
        lpAppointmentInfo?.let { this.lpAppointmentInfo = lpAppointmentInfo }
        this.viewModel = viewModel

        LayoutInflater.from(context).inflate(R.layout.lp_appointment_week_days_container_layout, this, true)
        weekDaysViewPager = findViewById(R.id.weekDaysViewPager)
        if (isRightToLeft) {
            // Mirrors the pager so it swipes the other way in right-to-left layouts; page indices
            // stay the same.
            weekDaysViewPager.rotationY = 180f
        }
        // The adapter gets this view as its LPAppointmentWeekInterface, which is how date taps
        // reach onDateSelected.
        appointmentWeekViewAdapter = LPAppointmentWeekViewAdapter(context, this.lpAppointmentInfo, this)
        weekDaysViewPager.adapter = appointmentWeekViewAdapter

        setPageChangeListener()
    }

    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {
        // The same day is formatted with three format resources, one for each string the view
        // model takes.
        val selectedDate = AppointmentUtils.getDateText(day.calendarDay, context.resources.getString(R.string.lp_appointment_header_date_format), context)
        val currentWeekDate = AppointmentUtils.getDateText(day.calendarDay, context.resources.getString(R.string.lp_appointment_week_date_format), context)
        val availableDate = AppointmentUtils.getDateText(day.calendarDay, context.resources.getString(R.string.lp_appointment_available_date_format), context)
        viewModel.onDateSelected(selectedDate, currentWeekDate, availableDate)
        LPAppointmentLog.i(TAG, "onDateSelected: $selectedDate")
    }

}
