/*
 * Adapts one object to both a local-broadcast listener and a database query callback, and forwards
 * each event to a static handler together with the stored target and argument. One instance can
 * serve either role. The target and argument must have the types that the chosen role casts them
 * to, or a ClassCastException is thrown.
 */
package com.evdedex.messaging.commands.tasks;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.Conversation;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

public final class ConversationFetchCallback implements LocalBroadcastReceiver.IOnReceive, DataBaseCommand.QueryCallback {
    /**
     * Only onBroadcastReceived reads this. A value of 0 picks the conversation-id handler, and any
     * other value picks the queue handler.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConversationFetchCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onBroadcastReceived(Context context, Intent intent) {
        int kind = this.kind;
        Object argument = this.argument;
        FetchConversationManager$1 target = (FetchConversationManager$1) this.target;
        // kind selects which broadcast handler receives the argument
        switch (kind) {
            case 0:
                FetchConversationManager$1.onConversationIdBroadcast(target, (String) argument, context, intent);
                return;
            default:
                FetchConversationManager$1.onQueueBroadcast(target, (BlockingQueue) argument, context, intent);
                return;
        }
    }

    @Override
    public final void onResult(Object result) {
        FetchConversationManager.onConversationDialogsLoaded((FetchConversationManager) target, (Conversation) argument, (ArrayList) result);
    }
}
