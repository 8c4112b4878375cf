/*
 * Drives the chat feature end to end under Robolectric. Each test resets the portal and the agent
 * side, signs in to the home screen, follows the chat icon's intent into the SDK's conversation
 * screen, and then acts as the consumer through that screen's views while ChatAgent plays the
 * agent. The static helpers are shared with the other chat test classes. openConversation must
 * come before send or startConversation. Every check on visible text goes through shown, which
 * lays the list out before reading it. Screen conditions are polled with Portal.await, and the
 * local await adds the list's current texts to any failure.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.rentatro.inc.lifeatwork.ChatAgent;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/** Chat with an agent, from the home screen's chat icon, through the chat SDK and the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The brand the agent side files conversations under; ChatAgent.lastConversation and mute take
     * it, and the other chat test classes import it.
     */
    static final String BRAND = "71234567";

    /** Home, signed in as the Connect employee whose employer offers the chat. */
    static MainActivity home() throws Exception {
        // Both resets run before sign-in so that no conversation, mute or session from an earlier
        // test carries into this one.
        Portal.reset();
        ChatAgent.reset();
        return LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
    }

    /** Taps the home screen's chat icon. */
    static EvdeDexChatActivity tapChatIcon(MainActivity home) {
        View icon = home.findViewById(com.rentatro.inc.lifeatwork.R.id.imgChat);
        // The icon is polled until visible before it is clicked, so a click never lands while it
        // is still hidden.
        Portal.await(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        // Under Robolectric the click only records the intent. The activity is therefore built
        // here from that same intent, so its extras reach it, once the intent is confirmed to
        // target EvdeDexChatActivity.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(EvdeDexChatActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(EvdeDexChatActivity.class, chat).setup().get();
    }

    /** The conversation screen the chat icon opens, once connected. */
    static ConversationActivity openConversation(MainActivity home) {
        // The chat activity is followed to the conversation screen it opens. That screen counts as
        // open only once its connection status reads the SDK's connected text.
        ConversationActivity screen = RegistrationTest.next(tapChatIcon(home), ConversationActivity.class);
        TextView status = screen.findViewById(R.id.lpui_connection_status);
        Portal.await(() -> status.getText().toString().equals(screen.getString(R.string.lp_connection_status_connected)));
        return screen;
    }

    /** The texts the conversation's list shows, row after row. */
    static List<String> shown(ConversationActivity screen) {
        View list = screen.findViewById(R.id.lpui_recycler_view);
        // the list lays out its rows as the screen's next frame would
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Depth-first walk in child order, so texts come out in row order. A visible, non-empty
     * TextView is kept and its walk stops there. Only a view's own visibility is checked, so a
     * hidden ViewGroup is still descended into, and a visible TextView inside a GONE parent is
     * still collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown views of this type under view, in order. */
    static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        // Unlike collect, this uses isShown, so views under a hidden parent are skipped. The walk
        // still enters every group, including one that itself matched, and fills the caller's list
        // in pre-order.
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** The shown TextView with this text under root. */
    static TextView text(View root, String text) {
        for (TextView view : all(root, TextView.class, new ArrayList<>())) {
            // contentEquals compares characters only, so styled text still matches; the first
            // match in pre-order wins.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Portal.await, telling what the list shows when the condition never holds. */
    static void await(ConversationActivity screen, java.util.function.BooleanSupplier condition) {
        try {
            Portal.await(condition);
        } catch (AssertionError e) {
            // The original timeout stays as the cause, and calling shown here lays the list out
            // once more so the message reflects the latest rows.
            throw new AssertionError("the list shows " + shown(screen), e);
        }
    }

    /** The consumer writes the text and taps send. */
    static void send(ConversationActivity screen, String message) {
        EditText field = screen.findViewById(R.id.lpui_enter_message_text);
        field.setText(message);
        screen.findViewById(R.id.lpui_enter_message_send).performClick();
    }

    /** Whether the consumer's message with this text shows the state (its time, then its state follow it). */
    static boolean showsState(ConversationActivity screen, String message, int state) {
        List<String> texts = shown(screen);
        // lastIndexOf makes a repeated message count by its latest copy; a message that is not
        // shown gives -1 and false.
        int at = texts.lastIndexOf(message);
        // The window covers the message, its time and its state. Example: with the message at
        // index 5 in ten texts, subList(5, 8) is searched; with the message at index 5 in six
        // texts, Math.min clamps the end to 6.
        return at >= 0 && texts.subList(at, Math.min(texts.size(), at + 3)).contains(screen.getString(state));
    }

    static boolean agentTypingShown(ConversationActivity screen) {
        View indicator = screen.findViewById(R.id.lpui_agent_is_typing_animated_indicator);
        // findViewById gives null while the indicator is not inflated, and that counts as not
        // shown.
        return indicator != null && indicator.isShown();
    }

    /** The consumer's first message opens a conversation; its id, as the agent sees it. */
    static String startConversation(ConversationActivity screen, String message) throws Exception {
        send(screen, message);
        // The agent side is read only after the message shows as sent, so its latest conversation
        // for BRAND is the one this message opened.
        await(screen, () -> showsState(screen, message, R.string.lp_message_status_sent));
        return ChatAgent.lastConversation(BRAND).getString("conversationId");
    }

    @Test
    public void conversationOpensAndConnects() throws Exception {
        ConversationActivity screen = openConversation(home());
        // The toolbar title is read through ChatToolbarTest.title, which looks only under the
        // toolbar.
        assertEquals(screen.getString(R.string.lp_conversation_title), ChatToolbarTest.title(screen));
        // a new consumer is greeted with the SDK's welcome message
        await(screen, () -> shown(screen).contains(screen.getString(R.string.lp_first_message)));
    }

    @Test
    public void consumerTextIsSentDeliveredAndReachesTheAgent() throws Exception {
        ConversationActivity screen = openConversation(home());
        send(screen, "Can I change my dental plan?");
        await(screen, () -> showsState(screen, "Can I change my dental plan?", R.string.lp_message_status_sent));

        // The agent side must hold the conversation as OPEN with the consumer's text as its first
        // message; the delivered state is checked only after that.
        JSONObject seen = ChatAgent.lastConversation(BRAND);
        assertEquals("OPEN", seen.getString("state"));
        assertEquals("Can I change my dental plan?", seen.getJSONArray("messages").getJSONObject(0).getString("text"));
        await(screen, () -> showsState(screen, "Can I change my dental plan?", R.string.lp_message_status_delivered));
    }

    @Test
    public void agentTypingAndMessageShow() throws Exception {
        ConversationActivity screen = openConversation(home());
        String conversation = startConversation(screen, "Hello?");

        // Typing is switched on, then off, and the indicator is polled both ways. The agent's
        // message must show together with the agent's name row.
        ChatAgent.typing(conversation, true);
        Portal.await(() -> agentTypingShown(screen));
        ChatAgent.say(conversation, "Hi, I can help with that.");
        await(screen, () -> shown(screen).contains("Hi, I can help with that."));
        await(screen, () -> shown(screen).contains("Dana (Benefits Center)"));
        ChatAgent.typing(conversation, false);
        Portal.await(() -> !agentTypingShown(screen));
    }

    @Test
    public void closingAndReopeningShowsTheHistory() throws Exception {
        MainActivity home = home();
        ConversationActivity screen = openConversation(home);
        String conversation = startConversation(screen, "What is my deductible?");
        ChatAgent.say(conversation, "It is $500 this year.");
        await(screen, () -> shown(screen).contains("It is $500 this year."));
        // Idling the main looper after finish runs the old screen's teardown before the same home
        // screen opens a new conversation screen, which must then load the history.
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();

        ConversationActivity again = openConversation(home);
        await(again, () -> shown(again).contains("It is $500 this year."));
        List<String> history = shown(again);
        // indexOf gives -1 for a missing text, hence the contains guard; the question must come
        // before the answer in row order.
        assertTrue(history.toString(), history.contains("What is my deductible?")
                && history.indexOf("What is my deductible?") < history.indexOf("It is $500 this year."));
    }

    @Test
    public void consumerEndsTheConversation() throws Exception {
        ConversationActivity screen = openConversation(home());
        startConversation(screen, "That is all, thanks.");

        // The end item opens a confirm dialog; its positive button ends the conversation, which
        // the agent side then records as CLOSE.
        shadowOf(screen).clickMenuItem(R.id.lpui_menu_end_conversation);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(screen, () -> shown(screen).contains(screen.getString(R.string.lp_resolve_message_consumer)));
        assertEquals("CLOSE", ChatAgent.lastConversation(BRAND).getString("state"));
    }

    @Test
    public void withoutTheChatTokenTheAppShowsItsError() throws Exception {
        MainActivity home = home();
        // Tells the portal's /stub/chat endpoint that chat is unavailable for client gold, with an
        // empty body, before the icon is tapped; the response is closed at once.
        Portal.call("POST", "/stub/chat?client=gold&available=0", FormBody.create(new byte[0], null)).close();
        EvdeDexChatActivity chat = tapChatIcon(home);

        Portal.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.rentatro.inc.lifeatwork.R.id.tvMessage);
        assertEquals(chat.getString(com.rentatro.inc.lifeatwork.R.string.ErrorIamLogin), message.getText().toString());
        // The chat activity must start nothing, so no conversation screen follows the error.
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void messageStoreStatesPendingSentAndErrorOnTimeOut() throws Exception {
        ConversationActivity screen = openConversation(home());
        startConversation(screen, "First question");

        // The finally unmutes BRAND even when an assertion fails part way through.
        ChatAgent.mute(BRAND, true);
        try {
            send(screen, "Second question");
            await(screen, () -> showsState(screen, "Second question", R.string.lp_message_status_sending));
            // Advancing the main looper's clock by 31 seconds runs delayed work without a real
            // wait; the test expects the not-sent state and the failure toast to follow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            await(screen, () -> showsState(screen, "Second question", R.string.lp_message_status_not_sent));
            assertEquals(screen.getString(R.string.lp_failed_to_send_message), ShadowToast.getTextOfLatestToast());
        } finally {
            ChatAgent.mute(BRAND, false);
        }

        // tapping the message that was not sent sends it again
        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        // The failed message was sent last, so it sits at the last adapter position. Its row view
        // exists because the preceding shown calls laid the list out.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        await(screen, () -> showsState(screen, "Second question", R.string.lp_message_status_sent));
    }
}
