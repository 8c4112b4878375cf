/*
 * Captures the dialog, queue, position and conversation data at creation, so that a later failed
 * messages query reaches FetchConversationManager$4 with the context it was started for.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.commands.BasicQueryMessagesCommand;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import java.util.concurrent.BlockingQueue;

public final class DialogTaskFailureCallback implements FetchConversationManager.OnTaskFailedCallback {
    public final FetchConversationManager$4 owner;
    public final Dialog dialog;
    public final BlockingQueue queue;
    public final int position;
    public final ConversationData conversationData;

    public DialogTaskFailureCallback(FetchConversationManager$4 owner, Dialog dialog, BlockingQueue queue, int position, ConversationData conversationData) {
        this.owner = owner;
        this.dialog = dialog;
        this.queue = queue;
        this.position = position;
        this.conversationData = conversationData;
    }

    /**
     * Forwards the failed command and its error with every captured value unchanged; nothing is
     * retried or logged here.
     */
    public final void onTaskFailed(BasicQueryMessagesCommand command, Throwable error) {
        FetchConversationManager$4.onQueryMessagesFailed(owner, dialog, queue, position, this.conversationData, command, error);
    }
}
