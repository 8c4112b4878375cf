/*
 * Shows the visible weeks from LPAppointmentInfo as ViewPager pages, each a row of
 * LPAppointmentDateView children with one per day. instantiateItem fills the date views, disables
 * inactive days and wires clicks to onDateClicked. That method keeps a single active date across
 * all pages and forwards the choice to LPAppointmentWeekInterface. The first active day of week 0
 * is selected automatically, but only the first time that page is built.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentCalendarWeekLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekInterface

internal class LPAppointmentWeekViewAdapter(
    private val context: Context,
    private val lpAppointmentInfo: LPAppointmentInfo?,
    private val lpAppointmentWeekInterface: LPAppointmentWeekInterface
) : PagerAdapter() {

    private val isRightToLeft: Boolean
    private var currentSelectedDay: LPAppointmentDateView? = null
    /**
     * Cleared after the first automatic selection, so building week 0 again later does not
     * override a date the user picked.
     */
    private var isFirstActiveDayOfFirstWeek = true

    init {
        isRightToLeft = context.resources.getBoolean(R.bool.lp_appointment_is_right_to_left)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val parentView = LpAppointmentCalendarWeekLayoutBinding.inflate(
            LayoutInflater.from(context)
        )

        val weekDaysLayout = parentView.weekDaysLayout

        // In right-to-left layouts the day row is mirrored horizontally, so the days read from the
        // right.
        if (isRightToLeft) {
            weekDaysLayout.rotationY = 180f
        }

        // Day index maps directly to child index, so the week layout needs at least as many date
        // views as a week has days.
        lpAppointmentInfo?.visibleWeeks?.get(position)?.days?.forEachIndexed { childIndex, day ->
            val childView = weekDaysLayout.getChildAt(childIndex) as LPAppointmentDateView
            childView.setDate(day)

            if (!day.isActiveDay)
                childView.disableDate()
            else {
                childView.setClickListener {
                    onDateClicked(day, childView)
                }

                if (position == 0 && isFirstActiveDayOfFirstWeek) {
                    isFirstActiveDayOfFirstWeek = false
                    onDateClicked(day, childView)
                } else if (childView == currentSelectedDay)
                    onDateClicked(day, childView)
            }
        }

        container.addView(parentView.root)
        return parentView.root
    }

    /**
     * Assumes lpAppointmentInfo and its visibleWeeks are non-null; the double-bang unwrap throws
     * otherwise.
     */
    override fun getCount() = lpAppointmentInfo?.visibleWeeks!!.size

    /**
     * The page key is the root view that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * The field is shared by the whole adapter, so picking a date on one page deactivates the date
     * previously active on any page before the listener is told.
     */
    private fun onDateClicked(day: Day, currentSelectedDay: LPAppointmentDateView) {
        this.currentSelectedDay?.setActive(false)
        currentSelectedDay.setActive(true)
        this.currentSelectedDay = currentSelectedDay
        lpAppointmentWeekInterface.onDateSelected(day, currentSelectedDay)
    }
}
