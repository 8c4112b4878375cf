package com.rentatro.inc.lifeatwork.modules.evdedex;

import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.BRAND;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.await;
import static com.rentatro.inc.lifeatwork.modules.evdedex.ChatTest.shown;
import static org.junit.Assert.assertEquals;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.R;
import com.rentatro.inc.lifeatwork.ChatAgent;
import com.rentatro.inc.lifeatwork.Portal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The conversation's other parts, from the home screen's chat icon: the welcome message, files, co-browse and the SDK's events. */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasTest {

    interface StandInCheck {
        boolean holds() throws Exception;
    }

    /** Portal.await for a condition on what the chat stand-in has. */
    static void awaitStandIn(StandInCheck check) {
        Portal.await(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void sdkEventsWaitForTheEventManagerAndAreThenPostedTogether() throws Exception {
        ConversationActivity screen = ChatTest.openConversation(ChatTest.home());
        String eventManager = "/api/account/" + BRAND + "/events";
        ChatAgent.failNext(eventManager);
        String first = ChatTest.startConversation(screen, "First question");
        // the new conversation's event was posted while the event manager was unavailable: the SDK keeps it
        awaitStandIn(() -> ChatAgent.failNext(null).length() == 0);
        assertEquals(0, ChatAgent.events(BRAND).length());

        ChatAgent.close(first);
        await(screen, () -> shown(screen).contains(screen.getString(R.string.lp_resolve_message_agent)));
        String second = ChatTest.startConversation(screen, "Second question");

        awaitStandIn(() -> ChatAgent.events(BRAND).length() == 2);
        JSONArray events = ChatAgent.events(BRAND);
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
