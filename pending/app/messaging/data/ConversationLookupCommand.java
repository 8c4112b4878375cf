/*
 * Database query command that looks up data for one conversation id. The opcode chooses among
 * three AmsConversations methods, and the value that method returns becomes the query result.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsConversations;

public final class ConversationLookupCommand implements DataBaseCommand.QueryCommand {
    public final int opcode;
    public final AmsConversations conversations;
    public final String conversationId;

    public ConversationLookupCommand(AmsConversations conversations, String conversationId, int opcode) {
        this.opcode = opcode;
        this.conversations = conversations;
        this.conversationId = conversationId;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        // Opcode 0 calls t and opcode 1 calls q; every other value calls s. No result callback is
        // attached to this class.
        switch (this.opcode) {
            case 0:
                return AmsConversations.t(this.conversations, this.conversationId);
            case 1:
                return AmsConversations.q(this.conversations, this.conversationId);
            default:
                return AmsConversations.s(this.conversations, this.conversationId);
        }
    }
}
