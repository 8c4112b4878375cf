/*
 * Checks LPAppointmentScheduler's entry point and the parcelable it returns, under Robolectric.
 * initialize refuses a payload whose type is not a slot list. The LPAppointmentInfo it builds from
 * a slot list survives a Parcel round trip with equal slots. That restored info is then handed to
 * an AppointmentSchedulerFragment as an argument, and tapping its close button must remove the
 * fragment even though no host callbacks came through the parcel.
 */
package com.evdedex.lpappointmentscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot;
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LPAppointmentScheduler.initialize takes slot lists alone (the conversation's test,
 * ChatContentTest, opens the scheduler on one, picks and confirms a slot).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSchedulerTest {

    /**
     * No-op host callbacks passed to initialize; no assertion here depends on any of them running.
     */
    private final AppointmentSchedulerOperations operations = new AppointmentSchedulerOperations() {
        @Override public void onAppointmentConfirmed(AppointmentSlot appointment) { }
        @Override public void startImageLoading(ImageView imageView, String url) { }
        @Override public void onAppointmentSchedulerClosed() { }
    };

    @Test
    public void anotherTypeOfPayloadIsRefused() {
        // A type of 'vertical' instead of 'scheduleSlotList' must make initialize throw
        // IllegalArgumentException, even with an empty slots array.
        assertThrows(IllegalArgumentException.class, () -> LPAppointmentScheduler.Companion.initialize(RuntimeEnvironment.getApplication(),
                new JSONObject("{type:'vertical', slots:[]}"), operations));
    }

    @Test
    public void theSlotsComeBackFromAParcelAndTheRestoredSchedulerCloses() throws Exception {
        // The slot starts one day (86400 s) after the current time in epoch seconds and ends 1800
        // s (30 minutes) later, so it never lies in the past when the test runs.
        long start = System.currentTimeMillis() / 1000 + 86400;
        LPAppointmentInfo info = LPAppointmentScheduler.Companion.initialize(RuntimeEnvironment.getApplication(), new JSONObject(
                "{type:'scheduleSlotList', slots:[{id:'s1', start:" + start + ", end:" + (start + 1800) + ", title:'Benefits review'}]}"), operations);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or createFromParcel would start at the
        // end of the data just written.
        parcel.setDataPosition(0);
        LPAppointmentInfo restored = LPAppointmentInfo.CREATOR.createFromParcel(parcel);
        assertEquals(info.getAppointmentSlots(), restored.getAppointmentSlots());

        // a restored scheduler has no host callbacks (they don't go through a parcel): its close removes it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppointmentSchedulerFragment scheduler = new AppointmentSchedulerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("LPAppointmentInitInfo", restored);
        scheduler.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so requireView returns its view on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scheduler).commitNow();
        scheduler.requireView().findViewById(R.id.closeButton).performClick();
        // Runs whatever the close click posted to the main looper before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scheduler.isAdded());
    }
}
