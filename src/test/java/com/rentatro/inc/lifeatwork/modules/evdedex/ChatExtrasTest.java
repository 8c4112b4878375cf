/*
 * Drives the conversation screen opened from the home screen through ChatTest's helpers, and
 * checks its other features against what ChatAgent records: welcome messages with their quick
 * replies, files sent both ways, co-browse calls and the posting of the SDK's events. Each test
 * opens a conversation and acts through the screen or ChatAgent. It then polls with await or
 * Portal.await until the screen or ChatAgent's records match, since both change asynchronously.
 * The static helpers (rows, png, pick, conversation, awaitStandIn, settle) are also called by name
 * from ChatMessagesTest.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.BRAND;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.await;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.shown;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.fragment.FullImageFragment;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder;
import com.rentatro.inc.lifeatwork.ChatAgent;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** The conversation's other parts, from the home screen's chat icon: the welcome message, files, co-browse and the SDK's events. */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasTest {

    /**
     * A condition that may throw a checked exception, such as a JSON lookup on ChatAgent's
     * records.
     */
    interface StandInCheck {
        boolean holds() throws Exception;
    }

    /** Portal.await for a condition on what the chat stand-in has. */
    static void awaitStandIn(StandInCheck check) {
        // The checked exception is wrapped in an AssertionError so it can leave the lambda
        // unchecked and fail the test.
        Portal.await(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the main looper a moment, so that what would follow has had its time. */
    static void settle() throws InterruptedException {
        // Ten rounds of idling the main looper, each with a 30 ms sleep, give about 300 ms for
        // background work to post more. A test can then assert that something did not appear.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** Stores the SDK's welcome message for the brand through its content provider, as another part of the app would. */
    static void storeWelcomeMessage(Context context, String json, int frequency) {
        ContentValues values = new ContentValues();
        // Both keys and the URI end with the brand, so the stored message belongs to that brand.
        values.put("welcome.message" + BRAND, json);
        values.put("welcome.message.frequency" + BRAND, frequency);
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".evdedex.welcome.message/" + BRAND + "/welcome.message" + BRAND);
        // The provider must answer the insert with the same URI, or the test fails here.
        assertEquals(uri, context.getContentResolver().insert(uri, values));
    }

    @Test
    public void welcomeMessageOffersItsQuickRepliesAtTheStartOfEveryConversation() throws Exception {
        MainActivity home = ChatTest.home();
        // The message carries two actions, each with a shown title and the text it sends.
        storeWelcomeMessage(home, "{content:'Welcome to the Benefits Center', actions:["
                + "{displayText:'Dental', value:'I have a dental question'}, {displayText:'Pension', value:'I have a pension question'}]}", 1);
        ConversationActivity screen = ChatTest.openConversation(home);
        await(screen, () -> shown(screen).contains("Welcome to the Benefits Center"));
        View replies = screen.findViewById(R.id.lpui_quick_replies_container);
        assertEquals(View.VISIBLE, replies.getVisibility());
        // Looked up only to check that the second reply is shown too.
        text(replies, "Pension");

        // Tapping a reply sends its value, not its title, and the replies hide once it is sent.
        text(replies, "Dental").performClick();
        await(screen, () -> ChatTest.showsState(screen, "I have a dental question", R.string.lp_message_status_sent));
        assertEquals(View.GONE, replies.getVisibility());
        JSONObject conversation = ChatAgent.lastConversation(BRAND);
        // The agent gets the reply's value as the conversation's first message.
        assertEquals("I have a dental question", conversation.getJSONArray("messages").getJSONObject(0).getString("text"));
        List<String> texts = shown(screen);
        assertTrue(texts.toString(), texts.indexOf("Welcome to the Benefits Center") < texts.indexOf("I have a dental question"));

        // the next conversation starts with the welcome message again
        ChatAgent.close(conversation.getString("conversationId"));
        // The closing notice marks the end of the first conversation. The wait needs a welcome
        // message listed after it, that is, a second one for the next conversation.
        String ended = screen.getString(R.string.lp_resolve_message_agent);
        await(screen, () -> shown(screen).lastIndexOf("Welcome to the Benefits Center") > shown(screen).indexOf(ended)
                && shown(screen).contains(ended));
        // Exactly two, one per conversation.
        assertEquals(2, Collections.frequency(shown(screen), "Welcome to the Benefits Center"));
        // The same container view is reused and shows the replies again.
        assertEquals(View.VISIBLE, replies.getVisibility());
    }

    @Test
    public void theSdkWelcomeMessageGreetsTheFirstConversationOnly() throws Exception {
        MainActivity home = ChatTest.home();
        ConversationActivity screen = ChatTest.openConversation(home);
        // With no welcome message stored, the SDK's first message from its own resources shows,
        // and it has no quick replies.
        String welcome = screen.getString(R.string.lp_first_message);
        await(screen, () -> shown(screen).contains(welcome));
        assertEquals(View.GONE, screen.findViewById(R.id.lpui_quick_replies_container).getVisibility());
        String conversation = ChatTest.startConversation(screen, "Hello");
        ChatAgent.close(conversation);
        await(screen, () -> shown(screen).contains(screen.getString(R.string.lp_resolve_message_agent)));
        // settle gives a second greeting time to appear before the count.
        settle();
        assertEquals(1, Collections.frequency(shown(screen), welcome));

        // the history keeps it, before the consumer's first message; no new conversation is greeted
        screen.finish();
        // Idling lets the finished activity go before the screen opens again.
        shadowOf(Looper.getMainLooper()).idle();
        ConversationActivity again = ChatTest.openConversation(home);
        // Waiting for the closing notice makes sure the history has loaded up to the end of the
        // first conversation.
        await(again, () -> shown(again).contains(again.getString(R.string.lp_resolve_message_agent)));
        settle();
        List<String> history = shown(again);
        assertEquals(history.toString(), 1, Collections.frequency(history, welcome));
        assertTrue(history.toString(), history.indexOf(welcome) < history.indexOf("Hello"));
    }

    /** The conversation screen's fragment, where co-browse and full images open. */
    static Fragment conversation(ConversationActivity screen) {
        // Looked up by tag on each call, so callers get the fragment that is attached now.
        return screen.getSupportFragmentManager().findFragmentByTag("conversation");
    }

    /** The agent shares the PNG in a new conversation and the consumer taps it: the full image's screen. */
    static Fragment agentsImageFullSize(ConversationActivity screen, byte[] png) throws Exception {
        String conversation = ChatTest.startConversation(screen, "Can you send the plan's chart?");
        // A small 32 by 24 PNG is passed alongside the shared picture itself.
        ChatAgent.shareFile(conversation, "png", png, png(32, 24));
        // rows only sees rows that are laid out, so this also waits for the agent's file row to be
        // bound.
        await(screen, () -> rows(screen, AmsAgentFileViewHolder.class).size() == 1);
        rows(screen, AmsAgentFileViewHolder.class).get(0).itemView.findViewById(R.id.lpui_message_image).performClick();
        // The full image opens as a child fragment of the conversation's fragment under the tag
        // full_image; the wait covers the download.
        Portal.await(() -> conversation(screen).getChildFragmentManager().findFragmentByTag("full_image") != null);
        return conversation(screen).getChildFragmentManager().findFragmentByTag("full_image");
    }

    @Test
    public void anAgentsCallLinkOpensTheCobrowseScreenOnIt() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String conversation = ChatTest.startConversation(screen, "Can we talk on video?");
        // The returned call carries the callLink that the page must load.
        JSONObject call = ChatAgent.cobrowse(conversation, new JSONObject().put("mode", "VIDEO_CALL"));
        await(screen, () -> shown(screen).contains(screen.getString(R.string.video_cobrowseInvitationHeading)));

        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        // Searched from the list, so the first join button among its rows is found, which is the
        // invitation's.
        list.findViewById(R.id.btn_join).performClick();
        // Idling runs the fragment transaction that the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cobrowse = conversation(screen).getChildFragmentManager().findFragmentByTag("cobrowse");
        WebView page = cobrowse.requireView().findViewById(R.id.lpmessaging_ui_webview);
        assertEquals(call.getString("callLink"), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, list.getVisibility());
        // the page's own toolbar shows the agent's name in place of the conversation's
        assertEquals("Dana (Benefits Center)", ((TextView) cobrowse.requireView().findViewById(R.id.lpui_toolbar_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.lpui_toolbar).getVisibility());

        // the agent ends the call: its page goes and the conversation shows again
        ChatAgent.cobrowse(conversation, new JSONObject().put("state", "ENDED"));
        // The fragment held from before can still be asked whether it is added after it is
        // removed.
        Portal.await(() -> !cobrowse.isAdded());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lpui_toolbar).getVisibility());
    }

    /** A PNG picture of the size. */
    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new BufferedImage has all its pixels zero. Only a valid PNG of the given size matters
        // here, not its content.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The consumer taps attach and picks a file in the system's picker; Robolectric stands for the picker and its document's content. */
    static void pick(ConversationActivity screen, String name, byte[] content) {
        // The URI names a cache file that is never written; the registered stream supplies the
        // content when the SDK reads the URI.
        Uri uri = FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", new File(screen.getCacheDir(), name));
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        screen.findViewById(R.id.lpui_enter_message_attach).performClick();
        // The tap starts the picker for a result, and Robolectric records it instead of launching
        // it.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The result hands back the URI as if the consumer had chosen it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The list's rows of a kind of view holder, laid out as shown. */
    static <T> List<T> rows(ConversationActivity screen, Class<T> kind) {
        // Called only for its effect; the texts it returns are dropped.
        shown(screen);
        RecyclerView list = screen.findViewById(R.id.lpui_recycler_view);
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row that is not laid out has no holder and gives null, which isInstance rejects,
            // so only rows in view count.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (kind.isInstance(holder)) {
                rows.add(kind.cast(holder));
            }
        }
        return rows;
    }

    /** The state a consumer's file row shows (Sent, Delivered...). */
    static String state(AmsConsumerFileViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.lpui_message_state)).getText().toString();
    }

    @Test
    public void theConsumerSendsAPhotoAndADocumentThatShowWithTheirState() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        byte[] photo = png(64, 48);
        // the photo opens the conversation
        pick(screen, "receipt.png", photo);
        String sent = screen.getString(R.string.lp_message_status_sent);
        // Both conditions are polled together, since the row appears before its state reaches
        // sent.
        await(screen, () -> rows(screen, AmsConsumerFileViewHolder.class).size() == 1
                && state(rows(screen, AmsConsumerFileViewHolder.class).get(0)).equals(sent));
        AmsConsumerFileViewHolder row = rows(screen, AmsConsumerFileViewHolder.class).get(0);
        // The read-out starts with the sender and the kind of file.
        assertTrue(row.itemView.getContentDescription().toString(), row.itemView.getContentDescription().toString().startsWith("You, Photo: "));
        // The progress bar is gone once the file has been sent.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.lpui_message_progress_bar).getVisibility());

        // Plain bytes that start with a PDF header; the agent must get them back unchanged.
        byte[] document = "%PDF-1.4 claim form".getBytes();
        pick(screen, "claim.pdf", document);
        // The document is the second file row, below the photo.
        await(screen, () -> rows(screen, AmsConsumerFileViewHolder.class).size() == 2
                && state(rows(screen, AmsConsumerFileViewHolder.class).get(1)).equals(sent));
        assertTrue(rows(screen, AmsConsumerFileViewHolder.class).get(1).itemView.getContentDescription().toString().startsWith("You, File: "));

        // the agent gets both files as they were picked
        JSONArray messages = ChatAgent.lastConversation(BRAND).getJSONArray("messages");
        // Each file message's text is a JSON object that holds its type, path and preview.
        JSONObject first = messages.getJSONObject(0).getJSONObject("text");
        JSONObject second = messages.getJSONObject(1).getJSONObject("text");
        assertEquals("png", first.getString("fileType"));
        // ChatAgent.file gives the received bytes by the message's relative path, and they are
        // compared byte for byte.
        assertTrue(Arrays.equals(photo, ChatAgent.file(first.getString("relativePath"))));
        assertTrue(first.getString("preview").length() > 0);
        assertEquals("pdf", second.getString("fileType"));
        assertTrue(Arrays.equals(document, ChatAgent.file(second.getString("relativePath"))));
    }

    @Test
    public void anAgentsImageIsDownloadedAndOpensFullSize() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        byte[] chart = png(320, 240);
        Fragment full = agentsImageFullSize(screen, chart);
        // The fragment's argument holds the path of the downloaded file, which must hold the same
        // bytes as the shared chart.
        String path = full.requireArguments().getString(FullImageFragment.KEY_IMAGE_URI_STRING);
        assertTrue(Arrays.equals(chart, Files.readAllBytes(new File(path).toPath())));
        shadowOf(Looper.getMainLooper()).idle();
        // The message list hides while the full image shows.
        assertEquals(View.GONE, screen.findViewById(R.id.lpui_recycler_view).getVisibility());
    }

    @Test
    public void sdkEventsWaitForTheEventManagerAndAreThenPostedTogether() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        // The event manager's path for the brand.
        String eventManager = "/api/account/" + BRAND + "/events";
        ChatAgent.failNext(eventManager);
        String first = ChatTest.startConversation(screen, "First question");
        // the new conversation's event was posted while the event manager was unavailable: the SDK keeps it
        awaitStandIn(() -> ChatAgent.failNext(null).length() == 0);
        assertEquals(0, ChatAgent.events(BRAND).length());

        ChatAgent.close(first);
        await(screen, () -> shown(screen).contains(screen.getString(R.string.lp_resolve_message_agent)));
        String second = ChatTest.startConversation(screen, "Second question");

        // Exactly two, one event per conversation.
        awaitStandIn(() -> ChatAgent.events(BRAND).length() == 2);
        JSONArray events = ChatAgent.events(BRAND);
        // A set, so the check does not depend on the order in which the events arrived.
        Set<String> conversations = new HashSet<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            assertEquals("CONVERSATION", event.getString("event"));
            assertEquals(BRAND, event.getString("brandId"));
            assertEquals(true, event.getBoolean("success"));
            conversations.add(event.getString("conversationId"));
        }
        assertEquals(Set.of(first, second), conversations);
    }
}
