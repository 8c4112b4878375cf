/*
 * Receives the result of a database query and passes it, together with a string captured when the
 * callback was built, to one of two static handlers picked by the kind code.
 */
package app.conversation;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.MessagingUi;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class ConversationQueryCallback implements DataBaseCommand.QueryCallback {
    // Selects which handler the result is forwarded to.
    public final int kind;
    public final String argument;

    public ConversationQueryCallback(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void onResult(Object value) {
        int kind = this.kind;
        String argument = this.argument;
        // Kind 0 expects a MessagingUserProfile result for MessagingUi.a. Every other code expects
        // an Integer for FileSharingManager.e, so a result of the other type throws
        // ClassCastException at the cast.
        switch (kind) {
            case 0:
                MessagingUi.a(argument, (MessagingUserProfile) value);
                return;
            default:
                FileSharingManager.e(argument, (Integer) value);
                return;
        }
    }
}
