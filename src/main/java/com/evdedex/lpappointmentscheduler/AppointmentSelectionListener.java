/*
 * Single-method callback that hands a chosen AppointmentSlot to its implementer.
 */
package com.evdedex.lpappointmentscheduler;

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot;

public interface AppointmentSelectionListener {
    void onAppointmentSelected(AppointmentSlot appointmentSlot);
}
