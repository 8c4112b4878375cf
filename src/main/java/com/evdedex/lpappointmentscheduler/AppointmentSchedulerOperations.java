package com.evdedex.lpappointmentscheduler;

import android.widget.ImageView;

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot;

/**
 * Interface to be implemented by components using the appointment scheduler.
 *
 * This interface defines the scheduler events to be handled by the component
 * showing the scheduler
 */
public interface AppointmentSchedulerOperations {

    /**
     * Invoked when an appointment slot is confirmed.
     *
     * @param appointment    Represents the AppointmentSlot selected
     */
    void onAppointmentConfirmed(AppointmentSlot appointment);

    /**
     * Loads the image at url into imageView, leaving the choice of image loader to the host
     * component.
     */
    void startImageLoading(ImageView imageView, String url);

    /**
     * Invoked when the scheduler is closed
     */
    void onAppointmentSchedulerClosed();
}
