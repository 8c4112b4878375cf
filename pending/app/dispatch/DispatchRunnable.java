/*
 * Packs a target and up to three arguments into a Runnable so a fixed call can be made later. The
 * kind code chosen at construction decides which static method receives them and how each Object
 * slot is cast. The handler is a transport scheduler, one of three messaging model stores, or a
 * conversation change handler. All slots are final, so every run repeats the same call with the
 * same arguments.
 */
package app.dispatch;

import android.content.ContentValues;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class DispatchRunnable implements Runnable {
    // Selects which handler is run.
    public final int kind;
    /**
     * Target and the three argument slots are untyped and their meaning changes with kind. A
     * caller must fill them in the order the chosen case casts them, or run throws
     * ClassCastException.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchRunnable(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        // Kind 3 expects three Strings and hands them to AmsMessages.l, while kind 1 expects
        // ContentValues, ConversationData and Conversation for AmsConversations.e. Any code
        // outside 0 to 3 goes to the change handler, which expects ConversationData, an ArrayList
        // and a HashMap.
        switch (kind) {
            case 0:
                DefaultScheduler.a((DefaultScheduler) target, (TransportContext) firstArg, (TransportScheduleCallback) secondArg, (EventInternal) thirdArg);
                return;
            case 1:
                AmsConversations.e((AmsConversations) target, (ContentValues) firstArg, (ConversationData) secondArg, (Conversation) thirdArg);
                return;
            case 2:
                AmsDialogs.k((AmsDialogs) target, (ContentValues) firstArg, (String) secondArg, (Dialog) thirdArg);
                return;
            case 3:
                AmsMessages.l((AmsMessages) target, (String) firstArg, (String) secondArg, (String) thirdArg);
                return;
            default:
                ExConversationChangeNotificationResponseHandler.c((ExConversationChangeNotificationResponseHandler) target, (ConversationData) firstArg, (ArrayList) secondArg, (HashMap) thirdArg);
                return;
        }
    }
}
