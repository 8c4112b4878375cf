/*
 * Acts as both query and callback for a database command on an AmsConversations store. query()
 * returns the result of AmsConversations.c, and onResult() hands that value, cast to List, to
 * AmsConversations.j.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsConversations;

import java.util.List;

public final class ConversationListLoader implements DataBaseCommand.QueryCommand, DataBaseCommand.QueryCallback {
    public final AmsConversations conversations;

    public ConversationListLoader(AmsConversations conversations) {
        this.conversations = conversations;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object obj) {
        // The raw List cast checks no element types; elements are used as the query produced them.
        AmsConversations.j(this.conversations, (List) obj);
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        return AmsConversations.c(this.conversations);
    }
}
