package com.evdedex.lpappointmentscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot;
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** A slot list parsed by LPAppointmentScheduler.initialize, shown, picked and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSchedulerTest {

    private final TimeZone defaultZone = TimeZone.getDefault();
    private final List<String> events = new ArrayList<>();

    private final AppointmentSchedulerOperations operations = new AppointmentSchedulerOperations() {
        @Override public void onAppointmentConfirmed(AppointmentSlot appointment) { events.add("confirmed " + appointment.getId()); }
        @Override public void startImageLoading(ImageView imageView, String url) { events.add("image " + url); }
        @Override public void onAppointmentSchedulerClosed() { events.add("closed"); }
    };

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void slotsOfTheFirstDayShowAndTheConfirmedOneReachesTheHost() throws Exception {
        // a zone in which it is noon now, so that the slots an hour or two away fall on today
        long s = System.currentTimeMillis() / 1000 + 1;
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600_000L - s * 1000 % 86_400_000L), "noon"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LPAppointmentInfo info = LPAppointmentScheduler.Companion.initialize(activity, new JSONObject(
                "{type:'scheduleSlotList', title:'Book a call', firstDayOfTheWeek:'sun', slots:["
                        + "{type:'scheduleSlot', id:'past', start:" + (s - 3600) + "},"
                        + "{type:'scheduleSlot', id:'late', start:" + (s + 7200) + ", end:" + (s + 9000) + ", title:'Advisor'},"
                        + "{type:'scheduleSlot', id:'early', start:" + (s + 3600) + ", title:'Advisor', imageUrl:'https://img.example/a.png'},"
                        + "{type:'scheduleSlot', id:'later', start:" + (s + 3 * 86400) + "}]}"), operations);
        assertEquals(2, info.getAppointmentSlots().size());

        AppointmentSchedulerFragment fragment = new AppointmentSchedulerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("LPAppointmentInitInfo", info);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("Book a call", ((TextView) activity.findViewById(R.id.headerTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.appointment_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1:00 pm", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appointmentTime)).getText().toString());
        assertEquals("2:00 pm - 2:30 pm", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.appointmentTime)).getText().toString());
        TextView confirm = activity.findViewById(R.id.buttonConfirm);
        assertFalse(confirm.isEnabled());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(events.contains("image https://img.example/a.png"));
        assertEquals(List.of("confirmed early", "closed"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void anotherTypeOfPayloadIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> LPAppointmentScheduler.Companion.initialize(RuntimeEnvironment.getApplication(),
                new JSONObject("{type:'vertical', slots:[]}"), operations));
    }
}
