/*
 * Routes a broadcast to GetConsumerUserTask$1 and a query result to
 * RefreshNotUpdatedConversationsTask, both through the single stored target.
 */
package com.evdedex.messaging.commands.tasks;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseCommand;

import java.util.List;

public final class RefreshCallback implements LocalBroadcastReceiver.IOnReceive, DataBaseCommand.QueryCallback {
    public final Object target;

    /**
     * The target must have the type that the invoked method casts it to, and that type differs
     * between the two callbacks.
     */
    public RefreshCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onBroadcastReceived(Context context, Intent intent) {
        GetConsumerUserTask$1.onConsumerUserBroadcast((GetConsumerUserTask$1) target, context, intent);
    }

    @Override
    public final void onResult(Object result) {
        RefreshNotUpdatedConversationsTask.onConversationsLoaded((RefreshNotUpdatedConversationsTask) target, (List) result);
    }
}
