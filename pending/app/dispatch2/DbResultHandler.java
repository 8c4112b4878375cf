/*
 * Holds an owner, a payload and a selector so that one class can act as both a critical section
 * and a database query callback. In execute, kind 0 calls Uploader.g with the payload as an
 * Iterable, and any other value calls Uploader.c with it as a Map. In onResult, kinds 2 and 3 go
 * to the two send-message commands with the result as a Long, and any other value goes to the
 * conversation-change handler with the result as a Conversation.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.commands.SendMessageCommand;
import com.evdedex.messaging.commands.SendMessageWithURLCommand;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;

import java.util.Map;

public final class DbResultHandler implements SynchronizationGuard.CriticalSection, DataBaseCommand.QueryCallback {
    public final Object owner;
    public final Object payload;
    /**
     * The two methods read this independently, so a kind chosen for one method still takes the
     * default branch in the other; kind 2 reaching execute, for example, goes to Uploader.c.
     */
    public final int kind;

    public DbResultHandler(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return Uploader.g((Uploader) this.owner, (Iterable) this.payload);
            default:
                return Uploader.c((Uploader) this.owner, (Map) this.payload);
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 2:
                // The owner must be a SendMessageCommand and the payload a MessagingChatMessage,
                // or the casts fail.
                SendMessageCommand.a((SendMessageCommand) this.owner, (MessagingChatMessage) this.payload, (Long) result);
                return;
            case 3:
                SendMessageWithURLCommand.b((SendMessageWithURLCommand) this.owner, (MessagingChatMessage) this.payload, (Long) result);
                return;
            default:
                // Kinds 0, 1 and any value other than 2 or 3 land here, with the owner cast to the
                // response handler.
                ExConversationChangeNotificationResponseHandler.e((ExConversationChangeNotificationResponseHandler) this.owner, (ConversationData) this.payload, (Conversation) result);
                return;
        }
    }
}
