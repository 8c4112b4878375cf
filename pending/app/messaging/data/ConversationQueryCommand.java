/*
 * Database query command built on a conversation id and a second string key, both passed to
 * AmsConversations. Opcode 0 calls o and any other opcode calls d.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsConversations;

public final class ConversationQueryCommand implements DataBaseCommand.QueryCommand {
    public final int opcode;
    public final AmsConversations conversations;
    public final String conversationId;
    public final String key;

    public ConversationQueryCommand(AmsConversations conversations, String conversationId, String key, int opcode) {
        this.opcode = opcode;
        this.conversations = conversations;
        this.conversationId = conversationId;
        this.key = key;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        // Both branches pass the store, the id and the key in the same order, so changing the
        // opcode changes only which method runs.
        switch (this.opcode) {
            case 0:
                return AmsConversations.o(this.conversations, this.conversationId, this.key);
            default:
                return AmsConversations.d(this.conversations, this.conversationId, this.key);
        }
    }
}
