/*
 * Database result callback bound to a ConversationUtils instance; the opcode decides how the
 * untyped result is read.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationUtils;

public final class ConversationQueryCallback implements DataBaseCommand.QueryCallback {
    public final int opcode;
    public final ConversationUtils conversations;

    public ConversationQueryCallback(ConversationUtils conversations, int opcode) {
        this.opcode = opcode;
        this.conversations = conversations;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object value) {
        // Opcode 0 expects a Boolean and passes it to f; any other opcode expects a Conversation
        // for a. A result of the wrong type throws ClassCastException at the cast.
        switch (this.opcode) {
            case 0:
                ConversationUtils.f(this.conversations, (Boolean) value);
                return;
            default:
                ConversationUtils.a(this.conversations, (Conversation) value);
                return;
        }
    }
}
