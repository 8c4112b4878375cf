package com.evdedex.lpappointmentscheduler;

import static org.junit.Assert.assertThrows;

import android.widget.ImageView;

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LPAppointmentScheduler.initialize takes slot lists alone (the conversation's test,
 * ChatContentTest, opens the scheduler on one, picks and confirms a slot).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSchedulerTest {

    private final AppointmentSchedulerOperations operations = new AppointmentSchedulerOperations() {
        @Override public void onAppointmentConfirmed(AppointmentSlot appointment) { }
        @Override public void startImageLoading(ImageView imageView, String url) { }
        @Override public void onAppointmentSchedulerClosed() { }
    };

    @Test
    public void anotherTypeOfPayloadIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> LPAppointmentScheduler.Companion.initialize(RuntimeEnvironment.getApplication(),
                new JSONObject("{type:'vertical', slots:[]}"), operations));
    }
}
