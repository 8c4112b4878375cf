/*
 * Builds AppointmentSchedulerViewModel instances for a ViewModelProvider, handing each one the
 * same LPAppointmentInfo.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AppointmentSchedulerViewModelFactory(
    private val lpAppointmentInfo: LPAppointmentInfo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected with IllegalArgumentException, and the unchecked
        // cast holds because this class check passed.
        if (modelClass.isAssignableFrom(AppointmentSchedulerViewModel::class.java)) {
            return AppointmentSchedulerViewModel(lpAppointmentInfo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
