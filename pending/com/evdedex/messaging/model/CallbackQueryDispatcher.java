/*
 * Bundles an opcode with two argument slots so one object can act as both a database query and a
 * result callback. query() picks one of five query helpers by opcode: 1 to 4 each have their own
 * helper, and any other opcode runs the user query. onResult() routes the result to the
 * message-timeout handler for opcode 0 and to the conversation helper otherwise. Each helper casts
 * first, second and the result, so the slot types must match the opcode or a ClassCastException is
 * thrown.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.database.DataBaseCommand;

// The opcode selects which database query or result callback runs
public final class CallbackQueryDispatcher implements DataBaseCommand.QueryCallback, DataBaseCommand.QueryCommand {

    /**
     * Fixed at construction; the same value drives both switch statements, which map the numbers
     * differently.
     */
    public final int opcode;
    public final Object first;
    public final Object second;

    public CallbackQueryDispatcher(Object first, Object second, int opcode) {
        super();

        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object object) {
        // Only opcode 0 has its own branch here; every other value, including those that select
        // specific queries, lands in the conversation-result handler.
        switch (this.opcode) {
            case 0:
                AmsMessages$1.handlePublishMessageTimeout((AmsMessages$1) this.first, (String) this.second, (MessagingChatMessage) object);
                break;
            default:
                ConversationUtils.onQueryResultReceived((ConversationUtils) this.first, (String) this.second, (String) object);
                break;
        }
    }

    @Override
    public final Object query() {
        // Opcode 0 has no case here and falls to the user query, casting first to AmsUsers.
        switch (this.opcode) {
            case 1:
                return AmsConversations.queryConversationOnDbThread((AmsConversations) this.first, (Conversation) this.second);
            case 2:
                return AmsDialogs.queryDialogOnDbThread((AmsDialogs) this.first, (Dialog) this.second);
            case 3:
                return AmsFiles.removeLocalPathFromDbThread((AmsFiles) this.first, (String) this.second);
            case 4:
                return AmsMessages.updateLastOutboundMessageOnDbThread((AmsMessages) this.first, (MessagingChatMessage) this.second);
            default:
                return AmsUsers.queryUserOnDbThread((AmsUsers) this.first, (String) this.second);

        }
    }
}
