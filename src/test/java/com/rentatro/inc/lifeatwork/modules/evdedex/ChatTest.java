package com.rentatro.inc.lifeatwork.modules.evdedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat with an agent, from the home screen's chat icon, through the chat SDK and the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static final String BRAND = "71234567";

    /** Signs in to home as the Connect employee whose employer offers the chat, and taps the chat icon. */
    static EvdeDexChatActivity tapChatIcon() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        View icon = home.findViewById(R.id.imgChat);
        Portal.await(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(EvdeDexChatActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(EvdeDexChatActivity.class, chat).setup().get();
    }

    /** The conversation screen the chat activity opens, once connected. */
    static ConversationActivity openConversation() throws Exception {
        EvdeDexChatActivity chat = tapChatIcon();
        Intent[] opened = new Intent[1];
        Portal.await(() -> (opened[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(ConversationActivity.class.getName(), opened[0].getComponent().getClassName());
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, opened[0]).setup().get();
        TextView status = conversation.findViewById(com.evdedex.infra.messaging_ui.R.id.lpui_connection_status);
        Portal.await(() -> status.getText().toString().equals(conversation.getString(com.evdedex.infra.messaging_ui.R.string.lp_connection_status_connected)));
        return conversation;
    }

    @Test
    public void conversationOpensAndConnects() throws Exception {
        ConversationActivity conversation = openConversation();
        RecyclerView list = conversation.findViewById(com.evdedex.infra.messaging_ui.R.id.lpui_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
