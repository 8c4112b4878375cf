/*
 * Exposes an appointment picker's state as LiveData: a title from the shared appointment info,
 * header and week date strings, the chosen date's slots and the chosen slot. A listener registered
 * on the shared info at construction and removed in onCleared pushes selections into this state.
 * Choosing a new date resets that selection.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog

internal class AppointmentSchedulerViewModel(private val lpAppointmentInfo: LPAppointmentInfo) :
    ViewModel() {
    private val TAG = "AppointmentSchedulerViewModel"
    private val _headerTitle = MutableLiveData<String>()
    private val _headerDate = MutableLiveData<String>()
    private val _weekDate = MutableLiveData<String>()
    private val _isAppointmentSelected = MutableLiveData<Boolean>()
    private val _selectedAppointmentSlot = MutableLiveData<AppointmentSlot?>()
    private val _currentAppointmentSlots = MutableLiveData<List<AppointmentSlot>>()
    /**
     * Date key last passed to onDateSelected, used to skip repeated selections of the same date.
     */
    private var currentSelectedDate: String = ""
    private lateinit var appointmentSelectionListener: AppointmentSelectionListener

    init {
        _headerTitle.value = lpAppointmentInfo.title
        // The listener must be built before observeAppointmentSelection reads it, because reading
        // the lateinit field earlier throws UninitializedPropertyAccessException.
        setAppointmentSelectionListener()
        observeAppointmentSelection()
    }

    private fun observeAppointmentSelection() {
        LPAppointmentLog.d(TAG, "observeAppointmentSelection: Subscribe to appointment selection")
        lpAppointmentInfo.subscribeToAppointmentSelectionChange(appointmentSelectionListener)
    }

    private fun setAppointmentSelectionListener() {
        appointmentSelectionListener = object : AppointmentSelectionListener {
            override fun onAppointmentSelected(appointment: AppointmentSlot) {
                setSelectedAppointmentSlot(appointment)
                // The slot is stored before the flag turns true, so an observer of the flag
                // already sees the new slot.
                _isAppointmentSelected.value = true
            }
        }
    }

    private fun setSelectedAppointmentSlot(selectedAppointmentSlot: AppointmentSlot?) {
        _selectedAppointmentSlot.value = selectedAppointmentSlot
    }

    fun getCurrentAppointmentSlots(): LiveData<List<AppointmentSlot>> =
        _currentAppointmentSlots

    fun getHeaderDate(): LiveData<String> = _headerDate

    fun getHeaderTitle(): LiveData<String> = _headerTitle

    fun getSelectedAppointmentSlot(): LiveData<AppointmentSlot?> = _selectedAppointmentSlot

    fun getWeekDate(): LiveData<String> = _weekDate

    fun isAppointmentSelected(): LiveData<Boolean> = _isAppointmentSelected

    public override fun onCleared() {
        super.onCleared()
        LPAppointmentLog.d(
            TAG,
            "onCleared: Clear appointment selection subscription"
        )
        // Unregisters the same listener instance subscribed in init, so the shared info stops
        // calling into a cleared model.
        lpAppointmentInfo.unsubscribeFromAppointmentSelectionChange(appointmentSelectionListener)
    }

    fun onDateSelected(
        headerDate: String,
        weekDate: String,
        selectedDate: String
    ) {
        // Picking the date that is already current does nothing, so the present selection and slot
        // list stay intact.
        if (currentSelectedDate != selectedDate) {
            setHeaderDate(headerDate)
            setWeekDate(weekDate)
            _currentAppointmentSlots.value =
                lpAppointmentInfo.appointmentSlots[selectedDate]
            _isAppointmentSelected.value = false
            setSelectedAppointmentSlot(null)
            // Selection is cleared in the shared info too, matching the local null slot and false
            // flag.
            lpAppointmentInfo.clearAppointmentSelected()
            currentSelectedDate = selectedDate
        }
    }

    fun setHeaderDate(headerDate: String?) {
        // postValue delivers on the main thread later, so this setter may be called from any
        // thread, but the header can update after the slot list that onDateSelected sets
        // synchronously.
        _headerDate.postValue(headerDate)
    }

    fun setWeekDate(weekDate: String?) {
        _weekDate.postValue(weekDate)
    }
}
