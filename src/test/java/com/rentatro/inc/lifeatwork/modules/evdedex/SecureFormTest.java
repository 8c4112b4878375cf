/*
 * Tests an agent's secure form in the chat. ChatTest's helpers open a conversation, ChatAgent
 * sends the form, and tapping its fill-in row loads the form's URL into the screen's WebView.
 * Because that WebView fetches nothing, filledIn fetches the page over HTTP, fills its two fields
 * by regex, posts them and keeps the redirect's Location. follow then hands that link to the
 * WebView's client, as a navigation would, and answerReachesTheAgent checks both the screen's rows
 * and the agent side's last message.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.rentatro.inc.lifeatwork.ChatAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** An agent's secure form in the chat, from the home screen's chat icon: filled in on its page, its answer reaches the agent. */
@RunWith(RobolectricTestRunner.class)
public class SecureFormTest {

    /**
     * Redirects are not followed, so the post's response keeps its Location header; this applies
     * to every call made through this client.
     */
    private static final OkHttpClient BROWSER = new OkHttpClient.Builder().followRedirects(false).build();

    /**
     * The agent sends a form in a new conversation; its row opens its page over the conversation (the form is then
     * viewed). Robolectric's WebView loads nothing, so the browser's part is done here: the page's form is filled in and
     * posted. Returns the link the submission ends in.
     */
    private static String filledIn(ConversationActivity screen) throws Exception {
        String conversation = ChatTest.startConversation(screen, "I moved last month");
        // The form has the title Change of address and the fields Street and City; the JSON that
        // ChatAgent returns carries the page's url.
        String url = ChatAgent.form(conversation, "Change of address", "Street", "City").getString("url");
        String fillIn = screen.getString(R.string.lp_secure_form_fill_in);
        ChatTest.await(screen, () -> ChatTest.shown(screen).contains("Change of address") && ChatTest.shown(screen).contains(fillIn));
        ChatTest.text(screen.findViewById(R.id.lpui_recycler_view), fillIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The exact form URL must be the one loaded; after that, the row must show the form as
        // viewed.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.lpmessaging_ui_webview)).getLastLoadedUrl());
        ChatTest.await(screen, () -> ChatTest.shown(screen).contains(screen.getString(R.string.lp_secure_form_viewed)));

        String page;
        try (Response shown = BROWSER.newCall(new Request.Builder().url(url).build()).execute()) {
            page = shown.body().string();
        }
        // The pattern expects exactly this markup. A page written another way fails the assertion,
        // and the page text appears in the failure message.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page);
        assertTrue(page, form.find());
        Matcher field = Pattern.compile("<input name=\"([^\"]+)\">").matcher(page);
        FormBody.Builder answers = new FormBody.Builder();
        // Inputs are filled in page order: the first gets 12 Elm Street and the second
        // Springfield. Since the agent side is checked by the names Street and City, the page must
        // list them in that order.
        for (String answer : new String[]{"12 Elm Street", "Springfield"}) {
            assertTrue(page, field.find());
            answers.add(field.group(1), answer);
        }
        // The form's action is resolved against the page's URL, so a relative action posts to the
        // same host.
        try (Response posted = BROWSER.newCall(new Request.Builder().url(HttpUrl.get(url).resolve(form.group(1))).post(answers.build()).build())
                .execute()) {
            return posted.header("Location");
        }
    }

    /** The WebView hands the link to the form, as it does before it follows one. */
    private static boolean follow(ConversationActivity screen, String link) {
        WebView page = screen.findViewById(R.id.lpmessaging_ui_webview);
        // True means the client handles the link itself instead of loading it, which the tests
        // expect for the submission's link.
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
    }

    /** Once the consumer's answer is sent and the invitation's row shows the form submitted, the agent sees the answers. */
    private static void answerReachesTheAgent(ConversationActivity screen) throws Exception {
        ChatTest.await(screen, () -> ChatTest.showsState(screen, screen.getString(R.string.lp_secure_form_answer), R.string.lp_message_status_sent)
                && ChatTest.shown(screen).contains(screen.getString(R.string.lp_secure_form_submitted)));
        // The answer is the agent side's last message, which carries a form object with the title
        // and the answers keyed by field name.
        JSONArray messages = ChatAgent.lastConversation(ChatTest.BRAND).getJSONArray("messages");
        JSONObject answer = messages.getJSONObject(messages.length() - 1).getJSONObject("form");
        assertEquals("Change of address", answer.getString("title"));
        assertEquals("12 Elm Street", answer.getJSONObject("answers").getString("Street"));
        assertEquals("Springfield", answer.getJSONObject("answers").getString("City"));
    }

    @Test
    public void agentsFormIsFilledInOnItsPageAndItsAnswerReachesTheAgent() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String link = filledIn(screen);

        assertTrue(follow(screen, link));
        answerReachesTheAgent(screen);
        // the form closed, and a submitted form is not opened again
        assertNull(screen.findViewById(R.id.lpmessaging_ui_webview));
        ChatTest.text(screen.findViewById(R.id.lpui_recycler_view), screen.getString(R.string.lp_secure_form_submitted)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.findViewById(R.id.lpmessaging_ui_webview));
    }

    @Test
    public void formAnswerNotSentIsSentAgainAsTheFormsAnswer() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String link = filledIn(screen);
        String sent = screen.getString(R.string.lp_secure_form_answer);

        // Muted as in ChatTest's timeout test, so the answer stalls and turns to not sent after
        // the clock is advanced by 31 seconds; the finally unmutes even if a check fails.
        ChatAgent.mute(ChatTest.BRAND, true);
        try {
            assertTrue(follow(screen, link));
            ChatTest.await(screen, () -> ChatTest.showsState(screen, sent, R.string.lp_message_status_sending));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            ChatTest.await(screen, () -> ChatTest.showsState(screen, sent, R.string.lp_message_status_not_sent));
        } finally {
            ChatAgent.mute(ChatTest.BRAND, false);
        }

        // tapping the answer that was not sent sends it again, as the form's answer
        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        // The resend from the last row must still reach the agent as the form's answer with its
        // fields, not as plain text.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        answerReachesTheAgent(screen);
    }
}
