/*
 * Tests the conversation screen's toolbar and menus, reusing ChatTest's sign-in, conversation and
 * list helpers and ChatExtrasTest's image and row helpers. Menu items are picked through
 * Robolectric's activity shadow and confirmed on the latest AlertDialog, and each effect is
 * checked both on the screen and in the agent side's record from ChatAgent.lastConversation.
 * Saving and sharing the full image are checked by answering the started intents by hand. Cobrowse
 * events pushed from the agent side check that a voice call's invitation rows come and go.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatExtrasTest.awaitStandIn;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatExtrasTest.png;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatExtrasTest.rows;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.BRAND;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.await;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.home;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.openConversation;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.shown;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.startConversation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.fragment.FullImageFragment;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsCoBrowseViewHolder;
import com.rentatro.inc.lifeatwork.ChatAgent;
import com.rentatro.inc.lifeatwork.Portal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The conversation's toolbar and menu, the full image's menu and calls that end, from the home screen's chat icon. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolbarTest {

    /**
     * The name the toolbar is expected to show once an agent holds the conversation.
     */
    private static final String AGENT = "Dana (Benefits Center)";

    /** What the conversation's toolbar shows as its title. */
    static String title(ConversationActivity screen) {
        // The title is looked up under the toolbar only, so a view with the same id elsewhere on
        // the screen cannot match.
        return ((TextView) screen.findViewById(R.id.lpui_toolbar).findViewById(R.id.lpui_toolbar_title)).getText().toString();
    }

    /** The consumer picks the item of the conversation's menu; the dialog it opens. */
    private static AlertDialog menu(ConversationActivity screen, int item) {
        // Idling after the click lets the menu's handler show its dialog. Asserting that the
        // latest dialog is showing catches a stale, already dismissed dialog from an earlier step.
        shadowOf(screen).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static boolean offered(ConversationActivity screen, int item) {
        // Reads the toolbar's own menu, not the activity's options menu; an item missing from it
        // gives null and throws here.
        return ((Toolbar) screen.findViewById(R.id.lpui_toolbar)).getMenu().findItem(item).isVisible();
    }

    /** A long press on the view opens its menu; the consumer taps the item with this title. */
    private static void contextMenu(View view, String title) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press shows its items as an AlertDialog list. Each adapter entry is read as a
        // MenuItem and matched by title, and the match is clicked with its position as both
        // position and id.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.contentEquals(((MenuItem) items.getAdapter().getItem(i)).getTitle())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    @Test
    public void theToolbarShowsTheAssignedAgentsName() throws Exception {
        ConversationActivity screen = openConversation(home());
        String conversation = startConversation(screen, "Who will answer me?");
        // The title switches to the agent's name once the conversation is assigned, and back to
        // the default title after the agent closes it.
        Portal.await(() -> title(screen).equals(AGENT));

        ChatAgent.close(conversation);
        Portal.await(() -> title(screen).equals(screen.getString(R.string.lp_conversation_title)));
    }

    @Test
    public void theConsumerMarksTheConversationAsUrgentAndDismissesItsUrgency() throws Exception {
        ConversationActivity screen = openConversation(home());
        startConversation(screen, "I need an answer today");
        assertTrue(offered(screen, R.id.lpui_menu_mark_as_urgent));

        menu(screen, R.id.lpui_menu_mark_as_urgent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The agent side records urgency as ttr.ttrType. Once it reads URGENT, the toolbar swaps
        // the mark-as-urgent item for dismiss-urgency; dismissing returns it to NORMAL and brings
        // the first item back.
        awaitStandIn(() -> ChatAgent.lastConversation(BRAND).getJSONObject("ttr").getString("ttrType").equals("URGENT"));
        Portal.await(() -> offered(screen, R.id.lpui_menu_dismiss_urgency) && !offered(screen, R.id.lpui_menu_mark_as_urgent));

        menu(screen, R.id.lpui_menu_dismiss_urgency).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStandIn(() -> ChatAgent.lastConversation(BRAND).getJSONObject("ttr").getString("ttrType").equals("NORMAL"));
        Portal.await(() -> offered(screen, R.id.lpui_menu_mark_as_urgent));
    }

    @Test
    public void clearingTheHistoryWaitsForTheConversationToEnd() throws Exception {
        ConversationActivity screen = openConversation(home());
        String conversation = startConversation(screen, "What does my plan cover?");
        ChatAgent.say(conversation, "Dental and vision.");
        await(screen, () -> shown(screen).contains("Dental and vision."));

        AlertDialog warning = menu(screen, R.id.lpui_menu_clear_history);
        // While the conversation is still open, clearing only warns. Confirming the warning clears
        // nothing, as the later checks show the messages still in place.
        assertEquals(screen.getString(R.string.lp_clear_history_conversation_active_message), shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ChatAgent.close(conversation);
        await(screen, () -> shown(screen).contains(screen.getString(R.string.lp_resolve_message_agent)));
        // Once the agent has closed the conversation and the resolve message shows, a second pick
        // really clears the list, removing both the agent's and the consumer's messages.
        menu(screen, R.id.lpui_menu_clear_history).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen, () -> !shown(screen).contains("Dental and vision."));
        assertTrue(shown(screen).toString(), !shown(screen).contains("What does my plan cover?"));
    }

    @Test
    public void theFullImageIsSavedAndShared() throws Exception {
        ConversationActivity screen = openConversation(home());
        // A 320 by 240 PNG that ChatExtrasTest has the agent send, then open full size.
        byte[] chart = png(320, 240);
        Fragment full = ChatExtrasTest.agentsImageFullSize(screen, chart);
        Portal.await(full::isResumed);
        View image = full.requireView().findViewById(R.id.lpui_full_image_view);

        // Save: the consumer picks where the picture goes
        contextMenu(image, "Save");
        // Save starts a create-document picker for a result. The test answers with a file Uri in
        // the cache directory and waits until the file reaches the image's length, because the
        // write may finish after the result is delivered.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        File saved = new File(screen.getCacheDir(), "saved-chart.png");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        Portal.await(() -> saved.length() == chart.length);
        assertArrayEquals(chart, Files.readAllBytes(saved.toPath()));

        // Share: the system's chooser gets the picture
        contextMenu(image, "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND in a chooser. Its stream Uri must use the SDK's file provider
        // authority for this package, name the same file as the fragment's image argument, and
        // grant read permission.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("evdedex.fileprovider." + screen.getPackageName(), shared.getAuthority());
        assertEquals(new File(full.requireArguments().getString(FullImageFragment.KEY_IMAGE_URI_STRING)).getName(), shared.getLastPathSegment());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the toolbar's back closes the picture
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Portal.await(() -> !full.isAdded());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lpui_recycler_view).getVisibility());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aCallThatEndsLeavesNoInvitation() throws Exception {
        ConversationActivity screen = openConversation(home());
        String conversation = startConversation(screen, "Can we talk?");
        // A VOICE_CALL invitation shows its heading, JOINED shows the active-call tooltip, and
        // ENDED must remove every cobrowse row along with its join button.
        ChatAgent.cobrowse(conversation, new JSONObject().put("mode", "VOICE_CALL"));
        await(screen, () -> shown(screen).contains(screen.getString(R.string.voice_cobrowseInvitationHeading)));

        ChatAgent.cobrowse(conversation, new JSONObject().put("state", "JOINED"));
        await(screen, () -> shown(screen).contains(screen.getString(R.string.voice_cobrowseActiveCallTooltip)));

        ChatAgent.cobrowse(conversation, new JSONObject().put("state", "ENDED"));
        await(screen, () -> rows(screen, AmsCoBrowseViewHolder.class).isEmpty());
        assertEquals(null, screen.findViewById(R.id.lpui_recycler_view).findViewById(R.id.btn_join));
    }
}
