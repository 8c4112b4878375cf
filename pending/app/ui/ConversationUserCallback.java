/*
 * Receives a user profile from a database query and hands it on with the fragment and a captured
 * string. Kind 0 goes to ConversationFragment.l and any other code goes to ConversationFragment.c.
 */
package app.ui;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class ConversationUserCallback implements DataBaseCommand.QueryCallback {
    // Selects which handler the result is forwarded to.
    public final int kind;
    public final ConversationFragment fragment;
    public final String argument;

    public ConversationUserCallback(ConversationFragment conversationFragment, String argument, int kind) {
        this.kind = kind;
        this.fragment = conversationFragment;
        this.argument = argument;
    }

    @Override
    public final void onResult(Object value) {
        int kind = this.kind;
        ConversationFragment conversationFragment = this.fragment;
        String argument = this.argument;
        // The cast happens before the switch, so a result that is not a MessagingUserProfile
        // throws ClassCastException for every kind. A null result passes the cast and reaches the
        // handler as null.
        MessagingUserProfile messagingUserProfile = (MessagingUserProfile) value;
        switch (kind) {
            case 0:
                ConversationFragment.l(conversationFragment, argument, messagingUserProfile);
                return;
            default:
                ConversationFragment.c(conversationFragment, argument, messagingUserProfile);
                return;
        }
    }
}
