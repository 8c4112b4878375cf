/*
 * Parses a JSON list of appointment slots into lists grouped by date, works out the range of dates
 * and the calendar weeks to show, and tracks which slot the user selected. The main constructor
 * drives everything: it reads each slot, drops it if it starts before the construction time,
 * groups it by formatted date and widens the min/max start range. After the loop it sorts the
 * lists, clamps the range and hands it to AppointmentUtils to build visibleWeeks. Selection
 * changes go through notifyAppointmentSelected to every subscribed listener. The parcel path
 * writes and reads fields in one fixed order.
 */
package com.evdedex.lpappointmentscheduler.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.util.Calendar
import org.json.JSONObject

class LPAppointmentInfo : Parcelable{

    private val TAG = "LPAppointmentInfo"
    /**
     * JSON keys; KEY_TITLE is read both from each slot and from the top-level object.
     */
    private val KEY_TITLE = "title"
    private val KEY_FIRST_DAY_OF_WEEK = "firstDayOfTheWeek"
    private val KEY_SLOTS = "slots"
    private val KEY_TYPE = "type"
    private val KEY_ID = "id"
    private val KEY_START_TIME = "start"
    private val KEY_END_TIME = "end"
    private val KEY_DESCRIPTION = "description"
    private val KEY_IMAGE_URL = "imageUrl"
    var selectedAppointmentSlot: AppointmentSlot? = null
        private set

    /**
     * -1 marks a value not yet set; currentSystemTime is captured once, so every slot is compared
     * against the same moment.
     */
    private var currentSystemTime: Long = -1
    private var minStartTime: Long = -1
    private var maxStartTime: Long = -1
    private var firstDayOfTheWeek: String = "mon"
    private lateinit var calendarStartTime: Calendar
    private lateinit var calendarEndTime: Calendar

    var title: String = ""
        private set

    var appointmentSlots: MutableMap<String, MutableList<AppointmentSlot>> = mutableMapOf()
        private set

    var visibleWeeks: ArrayList<Week> = ArrayList<Week>()
        private set

    /**
     * A HashSet, so subscribing the same listener twice keeps one entry and it is notified once.
     */
    private val appointmentSelectionSubscriptions: HashSet<AppointmentSelectionListener> = HashSet<AppointmentSelectionListener>()

    private var context: Context? = null
    // Null in an instance restored from a parcel, which can't carry the host's callbacks.
    var appointmentSchedulerOperations: AppointmentSchedulerOperations? = null
        private set

    /**
     * Every failure is rethrown as an IllegalArgumentException wrapping the original exception,
     * including the missing-start check below and any JSON error such as a missing slots array.
     */
    @Throws(java.lang.IllegalArgumentException::class)
    constructor(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentSchedulerOperations) {

        try {
            this.context = context
            this.appointmentSchedulerOperations = appointmentSchedulerOperations
            currentSystemTime = System.currentTimeMillis()

            val appointmentJSONArray = appointmentListJSON.getJSONArray(KEY_SLOTS)
            LPAppointmentLog.i(TAG, "Total appointment slots received: " + appointmentJSONArray.length())

            for (i in 0 until appointmentJSONArray.length()) {
                // Parse JSON slot data
                val slotJSON = appointmentJSONArray.getJSONObject(i)
                val type = if (slotJSON.has(KEY_TYPE)) slotJSON.getString(KEY_TYPE) else ""
                val id = if (slotJSON.has(KEY_ID)) slotJSON.getString(KEY_ID) else ""
                if (!slotJSON.has(KEY_START_TIME)) {
                    throw IllegalArgumentException("Missing start time of an appointment. Id: $id")
                }
                // Slot times arrive in seconds and are stored in milliseconds, so 120 becomes
                // 120000. Slots starting before the construction time are skipped and affect
                // neither the range nor the hide flags.
                val startTime = 1000 * slotJSON.getLong(KEY_START_TIME)
                if (startTime < currentSystemTime) {
                    LPAppointmentLog.w(TAG, "Found appointment start time in the past. Do not add it in the list. Id: $id")
                    continue
                }

                // A missing end time becomes 0 instead of failing the way a missing start time
                // does.
                val endTime = if (slotJSON.has(KEY_END_TIME)) 1000L * slotJSON.getLong(KEY_END_TIME) else 0L
                val title = if (slotJSON.has(KEY_TITLE)) slotJSON.getString(KEY_TITLE) else ""
                val description = if (slotJSON.has(KEY_DESCRIPTION)) slotJSON.getString(KEY_DESCRIPTION) else ""
                val imageUrl = if (slotJSON.has(KEY_IMAGE_URL)) slotJSON.getString(KEY_IMAGE_URL) else ""

                // Both hide flags start true and turn false for good once any kept slot has a
                // title or description (text) or an image URL (images).
                if (shouldHideText && title.isNotEmpty() || description.isNotEmpty()) {
                    shouldHideText = false
                }
                if (shouldHideImages && imageUrl.isNotEmpty()) {
                    shouldHideImages = false
                }

                // Add slot to the list of its date
                val slotDate = AppointmentUtils.getCalendarDate(startTime)
                // Slots are keyed by date text formatted with the string resource, so slots on the
                // same calendar date share one list; keys keep the order in which each date first
                // appears.
                val dateText = AppointmentUtils.getDateText(slotDate, context.resources.getString(R.string.lp_appointment_available_date_format), context)
                var dateAppointments = appointmentSlots[dateText]
                if (dateAppointments == null) {
                    dateAppointments = ArrayList<AppointmentSlot>()
                    appointmentSlots[dateText] = dateAppointments
                }
                dateAppointments!!.add(AppointmentSlot(type, id, startTime, endTime, title, description, imageUrl))
                findStartAndEndTime(startTime)
            }

            // Sort slots for each day according to start time
            for ((_, value) in appointmentSlots) {
                if (value.size > 1) {
                    value.sortBy { it.startTime }
                }
            }

            if (appointmentListJSON.has(KEY_TITLE)) {
                title = appointmentListJSON.getString(KEY_TITLE)
            }
            if (appointmentListJSON.has(KEY_FIRST_DAY_OF_WEEK)) {
                firstDayOfTheWeek = appointmentListJSON.getString(KEY_FIRST_DAY_OF_WEEK)
            }

            // Any value other than "sun", including an unrecognised one, gives offset 1. The
            // offset is stored on AppointmentUtils, not on this instance, so each construction
            // overwrites whatever an earlier instance set.
            if (firstDayOfTheWeek == "sun") {
                AppointmentUtils.weekOffset = 0
            } else {
                AppointmentUtils.weekOffset = 1
            }

            LPAppointmentLog.i(TAG, "First day of week is $firstDayOfTheWeek")

            // Must run after the loop so min and max cover every kept slot, and before
            // setVisibleWeeks, which reads the calendars initialised here.
            setStartAndEndTime(minStartTime, maxStartTime)
            setVisibleWeeks(context, calendarStartTime, calendarEndTime)

        } catch (e: Exception) {
            LPAppointmentLog.e(TAG, "LPAppointmentInfo(): Failed to parse appointment data. $e")
            throw IllegalArgumentException(e)
        }
    }

    var shouldHideImages: Boolean = true
        private set
    var shouldHideText: Boolean = true
        private set

    /**
     * Example: kept starts 5000, 3000, 8000 give min 3000 and max 8000. A max starting at -1 is
     * below any kept start, because kept starts are not before the current time.
     */
    private fun findStartAndEndTime(startTime: Long) {
        if (minStartTime == -1L) {
            minStartTime = startTime
        } else if (startTime < minStartTime) {
            minStartTime = startTime
        }

        if (startTime > maxStartTime) {
            maxStartTime = startTime
        }
    }

    /**
     * Sets the start and end of the range of dates used to calculate the visible weeks
     */
    private fun setStartAndEndTime(paramMinimumRange: Long, paramMaximumRange: Long) {
        var minimumRange = paramMinimumRange
        val maximumRange = paramMaximumRange

        // the minimum time will always be the current system time even if
        // the appointment data had a start time provided in the past
        if (minimumRange <= currentSystemTime) {
            minimumRange = currentSystemTime
        }

        // If no slot was kept, min is still -1 and is clamped to the current time, while max stays
        // -1.
        calendarStartTime = AppointmentUtils.getCalendarDate(minimumRange)
        calendarEndTime = AppointmentUtils.getCalendarDate(maximumRange)
    }

    private fun setVisibleWeeks(context: Context, startTime: Calendar, endTime: Calendar) {
        LPAppointmentLog.d(TAG, "setVisibleWeeks: Calculating weeks to show")
        // The grouped slots and firstDayOfTheWeek are passed along with the range.
        visibleWeeks = AppointmentUtils.calculateVisibleWeeks(context, startTime, endTime, firstDayOfTheWeek, appointmentSlots)
        LPAppointmentLog.d(TAG, "setVisibleWeeks: Total visible weeks to display: " + visibleWeeks.size)
    }

    // Parcelable constructor
    private constructor(parcel: Parcel) {
        // Reads in the same order writeToParcel writes: title, first day, week list, then slot
        // map. Changing one side requires changing the other.
        title = parcel.readString() ?: ""
        firstDayOfTheWeek = parcel.readString() ?: ""
        parcel.readList(ArrayList<Week>(), Week::class.java.classLoader)
        appointmentSlots = buildParcelableMap(parcel)
    }

    /**
     * Follows the layout Parcel.writeMap produces: an entry count, then each key and value written
     * with writeValue. A count of 0 gives an empty map because 1..0 is empty.
     */
    private fun buildParcelableMap(parcel: Parcel): MutableMap<String, MutableList<AppointmentSlot>> {
        val size = parcel.readInt()
        val map = mutableMapOf<String, MutableList<AppointmentSlot>>()
        for (i in 1..size) {
            val key = parcel.readValue(String::class.java.classLoader) as String
            @Suppress("UNCHECKED_CAST")
            val list = parcel.readValue(AppointmentSlot::class.java.classLoader) as MutableList<AppointmentSlot>
            map[key] = list

        }
        return map
    }

    /**
     * Only clears the stored selection; listeners are not notified.
     */
    fun clearAppointmentSelected() {
        selectedAppointmentSlot = null
    }

    override fun describeContents(): Int {
        return 0
    }

    fun notifyAppointmentSelected(slot: AppointmentSlot) {
        LPAppointmentLog.d(TAG, "notifyAppointmentSelected: $slot")
        // The slot is stored before listeners run, so a listener reading selectedAppointmentSlot
        // sees the new value.
        selectedAppointmentSlot = slot
        // dispatch appointment changed to subscribers
        for (subscription in appointmentSelectionSubscriptions) {
            subscription.onAppointmentSelected(slot)
        }
    }

    fun subscribeToAppointmentSelectionChange(subscription: AppointmentSelectionListener) {
        synchronized(this) {
            this.appointmentSelectionSubscriptions.add(subscription)
        }
    }

    fun unsubscribeFromAppointmentSelectionChange(subscription: AppointmentSelectionListener): Boolean {
        synchronized(this) {
            // Returns false if the listener was not subscribed.
            return appointmentSelectionSubscriptions.remove(subscription)
        }
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A null parcel turns every write into a no-op.
        parcel?.writeString(title)
        parcel?.writeString(firstDayOfTheWeek)
        parcel?.writeList(visibleWeeks)
        // The selection listeners are not written, so a restored instance has no subscribers or
        // selection.
        parcel?.writeMap(appointmentSlots)
    }

    // Creator to create AppointmentInfo on demand
    companion object CREATOR : Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            // Goes through the private parcel constructor, so the restored instance has no context
            // and no scheduler operations.
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
