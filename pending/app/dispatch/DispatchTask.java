/*
 * Implements four unrelated callback interfaces in one class. A single object holding a target,
 * two arguments and a kind code can serve as a map marker click listener, a synchronization
 * critical section, a database query, or that query's result callback. Only onResult and query
 * read kind, while onMarkerClick and execute each forward to one fixed method. The interface the
 * caller hands the instance to decides which method runs, so the slots must be filled to match
 * that use.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;
import com.evdedex.messaging.commands.ResolveConversationCommand;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements SynchronizationGuard.CriticalSection, GoogleMap.OnMarkerClickListener,
        DataBaseCommand.QueryCallback, DataBaseCommand.QueryCommand {
    // Selects which handler the call is forwarded to.
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchTask(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Returns the handler's boolean unchanged. In the maps library, true marks the click as
        // consumed and suppresses the default marker behaviour, so that behaviour depends on what
        // ViewBuilderVisitor.d returns.
        return ViewBuilderVisitor.d((ViewBuilderVisitor) this.target, (List) this.firstArg, (MapElement) this.secondArg, marker);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Runs inside the guard's critical section, and the value DefaultScheduler.b returns
        // becomes the value execute hands back to the guard.
        return DefaultScheduler.b((DefaultScheduler) this.target, (TransportContext) this.firstArg, (EventInternal) this.secondArg);
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object value) {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        // Kind 2 expects a Conversation result, and kind 3 a Void, which can only be null. Every
        // other code, including 0 and 1, casts the result to String for ConversationUtils.b.
        switch (kind) {
            case 2:
                ResolveConversationCommand.b((ResolveConversationCommand) target, (ArrayList) firstArg, (ConversationData) secondArg, (Conversation) value);
                return;
            case 3:
                AmsDialogs.t((ArrayList) target, (Dialog) firstArg, (ICallback) secondArg, (Void) value);
                return;
            default:
                ConversationUtils.b((ConversationUtils) target, (String) firstArg, (LPWelcomeMessage) secondArg, (String) value);
                return;
        }
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        // Only kind 4 queries AmsFiles.a. Every other code, including 2 and 3 that onResult tells
        // apart, runs AmsMessages.e with an ArrayList and a String.
        if (kind != 4) {
            return AmsMessages.e((AmsMessages) target, (ArrayList) firstArg, (String) secondArg);
        }
        return AmsFiles.a((AmsFiles) target, (String) firstArg, (String) secondArg);
    }
}
