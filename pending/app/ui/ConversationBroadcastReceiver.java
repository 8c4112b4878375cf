/*
 * Lets one class handle many local broadcasts for a conversation fragment. Each instance holds the
 * fragment and a kind code, and onBroadcastReceived passes the context and intent to the static
 * ConversationFragment method that code selects.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.IActivityProvider;

public final class ConversationBroadcastReceiver implements LocalBroadcastReceiver.IOnReceive, IActivityProvider {
    // Selects which handler the broadcast is forwarded to.
    public final int kind;
    /**
     * Every branch receives this same fragment, so a receiver stays tied to the fragment it was
     * built for.
     */
    public final ConversationFragment fragment;

    public ConversationBroadcastReceiver(ConversationFragment conversationFragment, int kind) {
        this.kind = kind;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onBroadcastReceived(Context context, Intent intent) {
        int kind = this.kind;
        ConversationFragment conversationFragment = this.fragment;
        // Codes 0 through 6, 8 and 9 each have their own handler. Code 7 has no case, so it falls
        // to the default along with every unlisted value and ends in ConversationFragment.k.
        switch (kind) {
            case 0:
                ConversationFragment.d(conversationFragment, context, intent);
                return;
            case 1:
                ConversationFragment.a(conversationFragment, context, intent);
                return;
            case 2:
                ConversationFragment.h(conversationFragment, context, intent);
                return;
            case 3:
                ConversationFragment.g(conversationFragment, context, intent);
                return;
            case 4:
                ConversationFragment.n(conversationFragment, context, intent);
                return;
            case 5:
                ConversationFragment.m(conversationFragment, context, intent);
                return;
            case 6:
                ConversationFragment.o(conversationFragment, context, intent);
                return;
            case 8:
                ConversationFragment.b(conversationFragment, context, intent);
                return;
            case 9:
                ConversationFragment.f(conversationFragment, context, intent);
                return;
            default:
                ConversationFragment.k(conversationFragment, context, intent);
                return;
        }
    }
}
