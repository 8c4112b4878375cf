/*
 * Exercises the messaging UI's ConversationActivity against ChatAgent, which pushes agent events
 * into a conversation and records what the consumer sent. richContent injects a structured-content
 * event, and agentGot turns the recorded consumer messages into "text metadata" strings. pick and
 * clickDay drive the date picker the way a user taps days. The three tests check three things: the
 * layout and actions of a card, a carousel and quick replies; the text a chosen day or range
 * sends; and the slot the appointment scheduler sends back. Two tests change the default time
 * zone, and the @After restores it so later tests are not affected.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.BRAND;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.all;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.await;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.shown;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerFragment;
import com.google.android.gms.maps.MapView;
import com.rentatro.inc.lifeatwork.ChatAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** What an agent sends besides text (structured content, quick replies, a date picker, appointment slots) and the consumer's answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatContentTest {

    /**
     * Captured when the test instance is created, before any test changes the zone.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /** The agent's structured content (with its quick replies, if any) into the conversation. */
    private static void richContent(String conversation, String content, String quickReplies) throws Exception {
        // Quick replies travel on the same event, next to content; passing null sends the content
        // alone.
        JSONObject event = new JSONObject().put("type", "RichContentEvent").put("content", new JSONObject(content));
        ChatAgent.event(conversation, quickReplies == null ? event : event.put("quickReplies", new JSONObject(quickReplies)));
    }

    /** The consumer's messages as the agent got them (text and metadata). */
    private static List<String> agentGot() throws Exception {
        JSONArray messages = ChatAgent.lastConversation(BRAND).getJSONArray("messages");
        List<String> got = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            // Only CONSUMER messages count, so the agent's own content never shows up in the list.
            if ("CONSUMER".equals(message.getString("from"))) {
                // Metadata, when present, is added after a space as JSON, giving strings such as
                // "Book Riverside [...]".
                got.add(message.getString("text") + (message.isNull("metadata") ? "" : " " + message.get("metadata")));
            }
        }
        return got;
    }

    private static Intent started(ConversationActivity screen) {
        // Each call removes the intent it returns, so taps made one after another are checked in
        // order.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void structuredContentShowsItsCardsAndCarouselAndItsButtonsAndQuickRepliesAct() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        // The content strings below use JSONObject's lenient syntax: unquoted keys and
        // single-quoted values.
        String conversation = ChatTest.startConversation(screen, "I need a clinic");
        // A vertical card holding an image, bold text, a map with a navigate action, and a
        // horizontal row of three buttons. The buttons are a link, a navigate action, and a
        // publishText that carries ExternalId metadata.
        richContent(conversation, "{type:'vertical', elements:["
                + "{type:'image', url:'https://img.example/clinic.png'},"
                + "{type:'text', text:'Riverside Clinic', style:{bold:true}},"
                + "{type:'map', la:'40.7128', lo:'-74.006', click:{actions:[{type:'navigate', la:'40.7128', lo:'-74.006'}]}},"
                + "{type:'horizontal', elements:["
                + "  {type:'button', title:'Website', click:{actions:[{type:'link', uri:'https://clinic.example/'}]}},"
                + "  {type:'button', title:'Directions', click:{actions:[{type:'navigate', la:'40.7128', lo:'-74.006'}]}},"
                + "  {type:'button', title:'Book', click:{metadata:[{type:'ExternalId', id:'riverside'}],"
                + "     actions:[{type:'publishText', text:'Book Riverside'}]}}]}]}", null);
        // The second event brings a two-item carousel and quick replies, two per row.
        richContent(conversation, "{type:'carousel', elements:["
                + "{type:'vertical', elements:[{type:'text', text:'Morning visit'}]},"
                + "{type:'vertical', elements:[{type:'text', text:'Evening visit'}]}]}", "{type:'quickReplies', itemsPerRow:2, elements:["
                + "{type:'button', title:'Mornings', click:{actions:[{type:'publishText', text:'Mornings suit me'}]}},"
                + "{type:'button', title:'Evenings', click:{actions:[{type:'publishText', text:'Evenings suit me'}]}}]}");
        // Waits until both events are on screen.
        await(screen, () -> shown(screen).containsAll(List.of("Riverside Clinic", "Website", "Morning visit", "Evening visit", "Mornings")));

        View list = screen.findViewById(R.id.lpui_recycler_view);
        // the card's elements, one under the other: the image, the text, the map, the row of buttons
        ViewGroup card = (ViewGroup) text(list, "Riverside Clinic").getParent();
        assertTrue(card.getChildAt(0) instanceof ImageView);
        MapView map = (MapView) card.getChildAt(2);
        ViewPager pager = all(list, ViewPager.class, new ArrayList<>()).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        // A positive height means the pager was sized to its pages; a pager of zero height would
        // show nothing.
        assertTrue(pager.getHeight() > 0);
        // the quick replies come last, under the carousel that offered them
        List<String> texts = shown(screen);
        // The quick replies are the last two texts in the conversation.
        assertEquals(List.of("Mornings", "Evenings"), texts.subList(texts.size() - 2, texts.size()));
        assertTrue(texts.indexOf("Evening visit") < texts.indexOf("Mornings"));

        text(list, "Website").performClick();
        assertEquals("https://clinic.example/", started(screen).getDataString());
        text(list, "Directions").performClick();
        // A navigate action becomes a geo URI that uses la,lo both as the position and as the
        // query: 40.7128 and -74.006 give geo:40.7128,-74.006?q=40.7128,-74.006.
        assertEquals("geo:40.7128,-74.006?q=40.7128,-74.006", started(screen).getDataString());
        map.performClick();
        Intent navigate = started(screen);
        // The map's own click carries the same navigate action and opens the same ACTION_VIEW
        // intent.
        assertEquals(Intent.ACTION_VIEW + " geo:40.7128,-74.006?q=40.7128,-74.006", navigate.getAction() + " " + navigate.getDataString());

        text(list, "Evenings").performClick();
        // A chosen quick reply sends its text and takes the quick replies off the screen.
        await(screen, () -> !shown(screen).contains("Mornings") && shown(screen).contains("Evenings suit me"));
        // The Book button sends its publishText text with its ExternalId metadata attached.
        text(list, "Book").performClick();
        // Polls until the agent holds three consumer messages: the opening text, the quick reply,
        // and the button's text.
        ChatExtrasTest.awaitStandIn(() -> agentGot().size() == 3);
        assertEquals(List.of("I need a clinic", "Evenings suit me", "Book Riverside [{\"type\":\"ExternalId\",\"id\":\"riverside\"}]"),
                agentGot());
    }

    /** Taps the button of the agent's card, then the day given (as often as said) in the date picker it opens, then its OK. */
    private static void pick(ConversationActivity screen, String button, String title, long day, int taps) {
        // The card button opens a date picker fragment tagged date_picker, a child of the
        // conversation fragment.
        text(screen.findViewById(R.id.lpui_recycler_view), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment conversation = screen.getSupportFragmentManager().findFragmentByTag("conversation");
        View picker = conversation.getChildFragmentManager().findFragmentByTag("date_picker").requireView();
        // Called only to find the title inside the picker; the returned view is not used.
        text(picker, title);
        // In range mode, tapping the same day twice makes a one-day range whose start and end are
        // equal.
        for (int i = 0; i < taps; i++) {
            clickDay(picker, day);
        }
        // OK sends the selection and closes the picker, and idling runs the callbacks that follow.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDay(View picker, long day) {
        // The picker shows each month as a GridView whose items are day timestamps in epoch
        // milliseconds. Only visible cells have child views, so only those can be clicked.
        for (GridView month : all(picker, GridView.class, new ArrayList<>())) {
            for (int at = month.getFirstVisiblePosition(); at <= month.getLastVisiblePosition(); at++) {
                if (Long.valueOf(day).equals(month.getAdapter().getItem(at))) {
                    // The child index counts from the first visible position, while
                    // performItemClick takes the adapter position.
                    month.performItemClick(month.getChildAt(at - month.getFirstVisiblePosition()), at, month.getItemIdAtPosition(at));
                    return;
                }
            }
        }
        // Fails when the day is in none of the months shown, instead of clicking nothing.
        throw new AssertionError("the picker shows no day " + day);
    }

    @Test
    public void datePickerSendsTheChosenDayOrRange() throws Exception {
        // west of Greenwich, where the picker's UTC midnight is still the day before
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        // The picker works in UTC, so today is the UTC date and midnight is its start in epoch
        // seconds.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        long midnight = today.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        // Allows today plus 60 days (60 * 86400 seconds); dateFormat sets how the chosen day is
        // written in the sent text.
        String dates = "minDate:" + midnight + ", maxDate:" + (midnight + 60 * 86400) + ", dateFormat:'dd/MM/yyyy'";
        String conversation = ChatTest.startConversation(screen, "I need a clinic");
        richContent(conversation, "{type:'vertical', elements:["
                + "{type:'button', title:'Pick a day', click:{actions:[{type:'datePicker', title:'Your visit', " + dates + "}]}},"
                + "{type:'button', title:'Pick your stay', click:{actions:[{type:'datePicker', mode:'range', title:'Your stay', " + dates + "}]}}]}", null);
        await(screen, () -> shown(screen).contains("Pick your stay"));

        // The picker's days are in milliseconds, hence midnight * 1000; one tap for a single day,
        // two for a range.
        pick(screen, "Pick a day", "Your visit", midnight * 1000, 1);
        pick(screen, "Pick your stay", "Your stay", midnight * 1000, 2);
        ChatExtrasTest.awaitStandIn(() -> agentGot().size() == 3);
        String day = today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // The expected text is the UTC date, even though at that instant it is still the day
        // before in New York. The sent day therefore must not shift to local time.
        assertEquals(List.of("I need a clinic", day, day + " - " + day), agentGot());
    }

    @Test
    public void slotListOpensTheSchedulerAndTheConfirmedSlotGoesBack() throws Exception {
        // a zone in which it is just past noon, so that slots at one and two o'clock fall on today
        long now = System.currentTimeMillis() / 1000;
        // Sets offset to 12:00 minus the seconds since UTC midnight, rounded down to whole
        // minutes. For example, at 15:30:20 UTC, now % 86400 = 55820, and 43200 - 55820 = -12620.
        // floorDiv by 60 gives -211, and -211 * 60 = -12660, a zone of -3:31, where local time is
        // 11:59:20. The result always stays within ±12 hours, which ZoneOffset accepts.
        int offset = (int) Math.floorDiv(12 * 3600 - now % 86400, 60) * 60;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset)));
        // now + offset is the local time in seconds. Subtracting its remainder modulo 86400 gives
        // local midnight, and adding 13 hours gives 1 PM local. In the example, local midnight is
        // now - 43160, so one = now + 3640.
        long one = now - (now + offset) % 86400 + 13 * 3600;
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "I need a clinic");
        // Three slots, sent out of order: "past", a minute ago; "late" at 2 PM with no end; and
        // "early" from 1 to 1:30 PM, titled Advisor.
        richContent(conversation, "{type:'scheduleSlotList', title:'Book a call', firstDayOfTheWeek:'sun', slots:["
                + "{type:'scheduleSlot', id:'past', start:" + (now - 60) + "},"
                + "{type:'scheduleSlot', id:'late', start:" + (one + 3600) + "},"
                + "{type:'scheduleSlot', id:'early', start:" + one + ", end:" + (one + 1800) + ", title:'Advisor'}]}", null);
        await(screen, () -> shown(screen).contains("Book a call"));

        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        list.findContainingItemView(text(list, "Book a call")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment scheduler = screen.getSupportFragmentManager().findFragmentByTag(AppointmentSchedulerFragment.Companion.getTAG());
        View view = scheduler.requireView();
        assertEquals("Book a call", ((TextView) view.findViewById(com.evdedex.lpappointmentscheduler.R.id.headerTitle)).getText().toString());
        RecyclerView slots = view.findViewById(com.evdedex.lpappointmentscheduler.R.id.appointment_list);
        // Only two slots are offered, because the past one is dropped.
        assertEquals(2, slots.getAdapter().getItemCount());
        View confirm = view.findViewById(com.evdedex.lpappointmentscheduler.R.id.buttonConfirm);
        // Confirm stays disabled until a slot is chosen.
        assertFalse(confirm.isEnabled());
        // Position 0 holds the earlier slot, "early", even though it was sent last, so the list is
        // ordered by start time.
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming removes the scheduler fragment.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(AppointmentSchedulerFragment.Companion.getTAG()));

        ChatExtrasTest.awaitStandIn(() -> agentGot().size() == 2);
        String got = agentGot().get(1);
        // The sent text starts with the slot title and ends with the local "1:00 PM - 1:30 PM"
        // line, followed by the slot's JSON as metadata. The lines in between are not checked.
        assertTrue(got, got.startsWith("Advisor\n") && got.endsWith("\n1:00 PM - 1:30 PM [{\"type\":\"scheduleSlot\",\"id\":\"early\",\"start\":"
                + one + ",\"end\":" + (one + 1800) + ",\"title\":\"Advisor\"}]"));
    }
}
