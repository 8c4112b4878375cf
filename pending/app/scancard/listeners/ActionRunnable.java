/*
 * Packages a deferred call as a Runnable: the constructor stores a target, two arguments and kind,
 * and run casts them and passes them to one static method chosen by kind. The sixteen numbered
 * cases and the default reach scan-card image processing, a Crashlytics task utility, message list
 * loading, messaging events, pusher unregistration, and updates to conversations, dialogs, files,
 * messages and users.
 */
package app.scancard.listeners;

import android.content.ContentValues;
import android.media.ImageReader;

import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment;
import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment$readerListener$1;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.commands.pusher.UnregisterPusherCommand;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.monitoring.requests.GetEngagementRequest;
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runnable that invokes the action selected by {@code kind} with the stored target and arguments.
 */
public final class ActionRunnable
implements Runnable {
    /**
     * Usually the object the chosen method acts on, but kind 1 stores a Callable here and kind 0
     * an ImageReader.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Must match the runtime types of target, firstArg and secondArg. run does not check them, so
     * a mismatch only throws ClassCastException when run executes.
     */
    public final int kind;

    public ActionRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Any kind above 15 or below 0 reaches the GetEngagementRequest call, with firstArg as
            // the MonitoringErrorType and secondArg as the Exception.
            default: {
                GetEngagementRequest.a((GetEngagementRequest)this.target, (MonitoringErrorType)this.firstArg, (Exception)this.secondArg);
                return;
            }
            case 15: {
                AmsUsers.d((AmsUsers)this.target, (String)this.firstArg, (String)this.secondArg);
                return;
            }
            case 14: {
                // Kinds 14 and 13 both take an ArrayList first. They differ in whether secondArg
                // is a String or a MessageState.
                AmsMessages.B((AmsMessages)this.target, (ArrayList)this.firstArg, (String)this.secondArg);
                return;
            }
            case 13: {
                AmsMessages.D((AmsMessages)this.target, (ArrayList)this.firstArg, (MessagingChatMessage.MessageState)this.secondArg);
                return;
            }
            case 12: {
                // secondArg must be a boxed Long; an Integer stored here would fail the cast.
                AmsFiles.f((AmsFiles)this.target, (String)this.firstArg, (Long)this.secondArg);
                return;
            }
            case 11: {
                // Kinds 11 and 10 both target AmsDialogs: 11 expects a String and a DialogState,
                // 10 a ContentValues and a Dialog.
                AmsDialogs.r((AmsDialogs)this.target, (String)this.firstArg, (DialogState)this.secondArg);
                return;
            }
            case 10: {
                AmsDialogs.c((AmsDialogs)this.target, (ContentValues)this.firstArg, (Dialog)this.secondArg);
                return;
            }
            case 9: {
                // Kinds 9, 8 and 7 all target AmsConversations, with differing argument order;
                // kind 8 takes the TTRType before the Conversation.
                AmsConversations.f((AmsConversations)this.target, (Conversation)this.firstArg, (ConversationData)this.secondArg);
                return;
            }
            case 8: {
                AmsConversations.i((AmsConversations)this.target, (TTRType)this.firstArg, (Conversation)this.secondArg);
                return;
            }
            case 7: {
                AmsConversations.h((AmsConversations)this.target, (String)this.firstArg, (ConversationState)this.secondArg);
                return;
            }
            case 6: {
                // secondArg is cast to a raw List, so its element type is not checked here.
                UnregisterPusherCommand.a((UnregisterPusherCommand)this.target, (String)this.firstArg, (List)this.secondArg);
                return;
            }
            case 5: {
                // Kinds 5 and 4 both go to EvdeDexEventsProxy with a String second argument; only
                // the type of firstArg differs, TaskType versus LpError.
                EvdeDexEventsProxy.k((EvdeDexEventsProxy)this.target, (TaskType)this.firstArg, (String)this.secondArg);
                return;
            }
            case 4: {
                EvdeDexEventsProxy.e((EvdeDexEventsProxy)this.target, (LpError)this.firstArg, (String)this.secondArg);
                return;
            }
            case 3: {
                MessagesAsListLoader.p((MessagesAsListLoader)this.target, (String)this.firstArg, (String)this.secondArg);
                return;
            }
            case 2: {
                MessagesAsListLoader.h((MessagesAsListLoader)this.target, (String)this.firstArg, (MessagingChatMessage)this.secondArg);
                return;
            }
            case 1: {
                // Kind 1 uses target as the Callable and firstArg as the Executor, passing both
                // with the TaskCompletionSource to Utils.e.
                Utils.e((Callable)this.target, (Executor)this.firstArg, (TaskCompletionSource)this.secondArg);
                return;
            }
            // Case 0 has no body and falls out of the switch to the final call.
            case 0: 
        }
        // The argument order differs from the other cases: the ImageReader is target, the fragment
        // is firstArg and the listener is secondArg.
        ScanCardFragment$readerListener$1.processAcquiredImage((ImageReader)this.target, (ScanCardFragment)this.firstArg, (ScanCardFragment$readerListener$1)this.secondArg);
    }
}
