/*
 * Callbacks that a conversation screen implements to switch its empty view, open shared files,
 * restore the message list's saved state, and open or close the appointment scheduler and date
 * picker.
 */
package com.evdedex.infra.messaging_ui.fragment;

import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo;
import com.evdedex.lpdatepicker.CalendarInitInfo;
import com.evdedex.messaging.background.filesharing.FileSharingType;

public interface ConversationViewCallback {

    void hideEmptyView();

    void showEmptyView();

    /**
     * The sequence and update time accompany the file's URL and MIME type so that the implementer
     * receives the file's type, storage drive and message details together.
     */
    void onFileClicked(FileSharingType fileSharingType, String fileUrl, String fileMimeType, long sequence,
                       long lastUpdatedTime, String driveType);

    void restoreRecyclerViewInstanceState();

    void onAppointmentSchedulerRequested(LPAppointmentInfo appointmentInfo);

    void onAppointmentSchedulerClosed();

    void onDatePickerClicked(CalendarInitInfo initInfo);
}
