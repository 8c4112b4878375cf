/*
 * Opens a conversation from the home screen through ChatTest's helpers and checks how its messages
 * behave. It covers read receipts both ways, the response-time notice and off hours, markdown
 * links, agent documents opened in a viewer, the scroll-down indicator with its count of new
 * messages, and a structured card's read-out. Tests act through the screen or ChatAgent, then poll
 * with await or Portal.await, and reuse ChatExtrasTest's helpers for rows, PNGs and checks that
 * throw. One test changes the default time zone; the field keeps the JVM's zone and the After
 * method restores it for later tests.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.BRAND;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.await;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.shown;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.rentatro.inc.lifeatwork.ChatAgent;
import com.rentatro.inc.lifeatwork.Portal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * The messages of a conversation, from the home screen's chat icon: read receipts, response time and off hours, formatted
 * links, documents, the new-message indicator, read-outs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {

    /**
     * JUnit makes a new instance for each test, so this is captured before that test can change
     * the zone.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /** The message with this text as the agent sees it. */
    private static JSONObject agentSees(String text) throws Exception {
        // Returns the first message of the latest conversation whose text equals the given one.
        // opt gives null for a message without text, and a file message's JSON object never equals
        // a string.
        JSONArray messages = ChatAgent.lastConversation(BRAND).getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            if (text.equals(messages.getJSONObject(i).opt("text"))) {
                return messages.getJSONObject(i);
            }
        }
        // An AssertionError is not an Exception, so awaitStandIn passes it on unwrapped.
        throw new AssertionError("the agent sees no " + text);
    }

    @Test
    public void theAgentLearnsWhatTheConsumerReadAndTheConsumerWhatTheAgentRead() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "Is my claim paid?");
        ChatAgent.say(conversation, "Yes, on Monday.");
        await(screen, () -> shown(screen).contains("Yes, on Monday."));
        // Showing the answer on the screen marks it read for the agent, while the consumer's own
        // message stays unread until ChatAgent.read.
        ChatExtrasTest.awaitStandIn(() -> agentSees("Yes, on Monday.").getBoolean("read"));
        assertFalse(agentSees("Is my claim paid?").getBoolean("read"));

        // The agent reads the consumer's message, and the screen's state for it turns to read.
        ChatAgent.read(conversation);
        await(screen, () -> ChatTest.showsState(screen, "Is my claim paid?", R.string.lp_message_status_read));
    }

    @Test
    public void theResponseTimeShowsAndInOffHoursWhenTheBrandOpensAgain() throws Exception {
        // UTC makes the off-hours day below computable from LocalTime in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        ChatTest.startConversation(screen, "When will someone answer?");
        // the response time (45 minutes in the stand-in's data) shows a while after the conversation opened
        Portal.await(() -> {
            // Each poll moves the main looper's clock on by a second, so delayed work such as the
            // snackbar runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return screen.findViewById(com.google.android.material.R.id.snackbar_text) != null;
        });
        String ttr = ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
        // Either 44 or 45 minutes is accepted, since the count can drop by a minute as time
        // passes.
        assertTrue(ttr, ttr.equals(screen.getString(R.string.lp_ttr_message_minutes, 44)) || ttr.equals(screen.getString(R.string.lp_ttr_message_minutes, 45)));

        // Closing the brand's hours brings up the off-hours view.
        ChatAgent.hours(BRAND, false);
        TextView offHours = screen.findViewById(R.id.lpmessaging_ui_off_hours_view);
        Portal.await(offHours::isShown);
        // Before 8:00 UTC the brand opens again the same day, otherwise the next: at 06:30 the
        // text says today, at 09:00 tomorrow.
        String day = LocalTime.now(ZoneOffset.UTC).isBefore(LocalTime.of(8, 0)) ? "today" : "tomorrow";
        assertEquals("We will be back " + day + " at 8:00 AM", offHours.getText().toString());
    }

    @Test
    public void anAgentsMarkdownLinkShowsAsItsTitleWhichOpensIt() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "Where is the plan summary?");
        // The #md# and #/md# markers wrap a markdown link, and the shown text keeps only its
        // title.
        ChatAgent.say(conversation, "See #md#[the plan summary](https://portal.example/summary)#/md# first.");
        await(screen, () -> shown(screen).contains("See the plan summary first."));

        TextView message = text(screen.findViewById(R.id.lpui_recycler_view), "See the plan summary first.");
        Spanned shownText = (Spanned) message.getText();
        ClickableSpan[] links = shownText.getSpans(0, shownText.length(), ClickableSpan.class);
        // Exactly one clickable span, and it covers the title.
        assertEquals(1, links.length);
        assertEquals("the plan summary", shownText.subSequence(shownText.getSpanStart(links[0]), shownText.getSpanEnd(links[0])).toString());
        // Clicking the span starts a view of the link, which Robolectric records.
        links[0].onClick(message);
        assertEquals("https://portal.example/summary", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAgentsDocumentIsDownloadedAndOpensInThePhonesViewer() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "Can you send the claim form?");
        byte[] form = "%PDF-1.4 claim form".getBytes();
        // The document's bytes, with a small PNG passed alongside.
        ChatAgent.shareFile(conversation, "pdf", form, ChatExtrasTest.png(32, 24));
        await(screen, () -> ChatExtrasTest.rows(screen, AmsAgentFileViewHolder.class).size() == 1);

        ChatExtrasTest.rows(screen, AmsAgentFileViewHolder.class).get(0).itemView.findViewById(R.id.lpui_message_image).performClick();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] viewer = new Intent[1];
        Portal.await(() -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // Action and type are joined into one string, so a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " application/pdf", viewer[0].getAction() + " " + viewer[0].getType());
        assertTrue((viewer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the SDK's file provider gives the downloaded document (its files-path "files")
        assertEquals("evdedex.fileprovider." + screen.getPackageName(), viewer[0].getData().getAuthority());
        String path = viewer[0].getData().getPath();
        assertTrue(path, path.startsWith("/files/documents/"));
        assertArrayEquals(form, Files.readAllBytes(new File(screen.getFilesDir(), path.substring("/files".length())).toPath()));
    }

    /** Lays the list out in a screen's height, as the next frame would. */
    private static void layOut(RecyclerView list) {
        // Exactly 1080 by 600, so only some of the sixteen or more rows fit and the list can
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }

    @Test
    public void scrolledUpTheListCountsTheNewMessagesAndTheIndicatorGoesToThem() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "Which plans do I have?");
        // The question plus fifteen answers overflow the 600-pixel list.
        for (int i = 1; i <= 15; i++) {
            ChatAgent.say(conversation, "Plan " + i);
        }
        await(screen, () -> shown(screen).contains("Plan 15"));
        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        View indicator = screen.findViewById(R.id.lpui_scroll_down_indicator);
        TextView count = indicator.findViewById(R.id.lpui_scroll_down_indicator_count);
        layOut(list);
        // At the bottom of the list the indicator is hidden.
        assertEquals(View.GONE, indicator.getVisibility());

        // the consumer scrolls up to the first messages
        list.scrollToPosition(0);
        // Laid out again after the scroll, so the list's position is updated before the check.
        layOut(list);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // The count stays hidden while nothing new has arrived; it shows only for messages that
        // come while scrolled up.
        assertEquals(View.GONE, count.getVisibility());
        ChatAgent.say(conversation, "Anything else?");
        ChatAgent.say(conversation, "I am here to help.");
        // The two answers that arrived while scrolled up give a count of 2.
        Portal.await(() -> count.getVisibility() == View.VISIBLE && count.getText().toString().equals("2 new messages"));

        // Tapping the indicator scrolls to the end and hides it.
        indicator.performClick();
        layOut(list);
        assertEquals(View.GONE, indicator.getVisibility());
        // The last visible row is the adapter's last item.
        assertEquals(list.getAdapter().getItemCount() - 1, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void aStructuredContentCardReadsOutItsElements() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "Which dental plan do I have?");
        // A RichContentEvent whose vertical card holds a text element and a button with a link
        // action.
        ChatAgent.event(conversation, new JSONObject().put("type", "RichContentEvent").put("content", new JSONObject("{type:'vertical', elements:["
                + "{type:'text', text:'Dental Plus'}, {type:'button', title:'Details', click:{actions:[{type:'link', uri:'https://portal.example/dental'}]}}]}")));
        await(screen, () -> shown(screen).contains("Details"));

        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        // The read-out belongs to the row that contains the text, not to the text view itself.
        String card = list.findContainingItemView(text(list, "Dental Plus")).getContentDescription().toString();
        // It names the elements in order, gives the button's action type after its title, and ends
        // with the received state.
        assertTrue(card, card.startsWith("Agent Dana (Benefits Center), Card: text, Dental Plus, Details, link, Received "));
    }
}
