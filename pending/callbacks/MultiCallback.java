/*
 * Turns one object into many small callback interfaces. Each instance pairs a target object with
 * an int kind. Each interface method casts the target to one fixed type and hands its arguments to
 * a static method on that type. Where several targets share an interface, the method switches on
 * kind, and any kind not listed falls to the default branch. Some methods ignore kind. perform and
 * query pass kind on as an argument instead. Both fields are final and set once in the
 * constructor, so an instance never changes route.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment;
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController;
import com.evdedex.infra.utils.HandleMessageCallback;
import com.evdedex.infra.utils.Synchronizer;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.background.DownloadFileTask;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.background.filesharing.BaseUploadTask;
import com.evdedex.messaging.commands.QueryMessagesUMSCommand;
import com.evdedex.messaging.commands.ReSendDocumentCommand;
import com.evdedex.messaging.commands.ReSendImageCommand;
import com.evdedex.messaging.commands.ReSendVoiceCommand;
import com.evdedex.messaging.controller.AmsReadController;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback;
import com.evdedex.messaging.network.http.QueryMessagesINCACommand;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class MultiCallback implements AccessibilityViewCommand, DataBaseCommand.QueryCommand, InputConnectionCompat.OnCommitContentListener, OnSuccessListener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, Transformer, LocalBroadcastReceiver.IOnReceive, DataBaseCommand.QueryCallback, AmsFiles.ExecutionCallback, HandleMessageCallback, Synchronizer.SynchronizerCallback, EventListener.Factory {
    /**
     * Receiver of every forwarded call; each method casts it to the type it expects, so a target
     * of the wrong type fails with a ClassCastException on first use.
     */
    public final Object target;
    // Selects which callback on the target each interface method forwards to
    public final int kind;

    /**
     * The caller must pair the target with a kind that matches the interface it will be used as,
     * since nothing here checks the pairing.
     */
    public MultiCallback(Object obj, int i) {
        this.target = obj;
        this.kind = i;
    }

    /**
     * Ignores kind and always forwards to the INCA query command, so the target must be a
     * QueryMessagesINCACommand.
     */
    public final void a(ArrayList arrayList) {
        QueryMessagesINCACommand.b((QueryMessagesINCACommand) this.target, arrayList);
    }

    @Override
    public final Object apply(Object sessionEvent) {
        // Transformer entry point: kind is not read, and the raw argument is cast to SessionEvent
        // before the logger call.
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) sessionEvent);
    }

    /**
     * Returns the forwarded boolean unchanged, with the target used as the View the content is
     * committed to.
     */
    public final boolean b(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    /**
     * The array is cast to Void[], so it must really be a Void[] at runtime; a plain Object[]
     * throws a ClassCastException even if it is empty.
     */
    public final void c(Object[] objArr) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 14:
                DownloadFileTask.a((DownloadFileTask) obj, (Void[]) objArr);
                return;
            // Every kind other than 14 lands here, so the target must then be a BaseUploadTask.
            default:
                BaseUploadTask.a((BaseUploadTask) obj, (Void[]) objArr);
                return;
        }
    }

    @Override
    public final EventListener create(Call call) {
        // Wraps the call using the target as the EventListener; kind plays no part.
        return Util.a((EventListener) target, call);
    }

    @Override
    public final Object execute() {
        // Runs the critical section chosen by kind: 2 cleans up the event store, 3 goes to
        // Uploader.i, 4 loads client metrics, and the result is returned to the guard.
        int i = kind;
        Object obj = target;
        switch (i) {
            case 2:
                return ((EventStore) obj).cleanUp();
            case 3:
                return Uploader.i((Uploader) obj);
            case 4:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            // Any other kind, for example 5 or 0, is treated as a WorkInitializer target.
            default:
                return WorkInitializer.a((WorkInitializer) obj);
        }
    }

    @Override
    public final void handle(Provider provider) {
        // Kind 6 routes the provider to the native-component proxy; every other kind expects a
        // CrashlyticsRemoteConfigListener target, handed to RemoteConfigDeferredProxy.a.
        int i = kind;
        Object obj = target;
        switch (i) {
            case 6:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) obj, provider);
                return;
        }
    }

    @Override
    public final void onBroadcastReceived(Context context, Intent intent) {
        // Seven routes share one receiver interface: kinds 11, 12, 17, 21, 22 and 24 are listed,
        // and all others go to the internet-connection callback.
        int i = kind;
        Object obj = target;
        switch (i) {
            case 11:
                CobrowseFragment.a((CobrowseFragment) obj, context, intent);
                return;
            case 12:
                ConnectionStatusController.a((ConnectionStatusController) obj, context, intent);
                return;
            case 17:
                QueryMessagesUMSCommand.a((QueryMessagesUMSCommand) obj, context, intent);
                return;
            case 21:
                AmsReadController.a((AmsReadController) obj, context, intent);
                return;
            case 22:
                ConnectionsController.a((ConnectionsController) obj, context, intent);
                return;
            case 24:
                SynchronizedAmsConnectionUpdateCallback.a((SynchronizedAmsConnectionUpdateCallback) obj, context, intent);
                return;
            // Reached for any unlisted kind, so a mistyped kind shows up here as a
            // ClassCastException, not as a missed broadcast.
            default:
                SynchronizedInternetConnectionCallback.a((SynchronizedInternetConnectionCallback) obj, context, intent);
                return;
        }
    }

    @Override
    public final void onHandleMessage(Message message) {
        // Only one Message handler exists, so kind is not read and the target must be a
        // FileSharingManager.
        FileSharingManager.c((FileSharingManager) target, message);
    }

    @Override
    public final void onResult(Object result) {
        // The result type depends on kind: 13 expects an Integer, 18 to 20 expect a Long, and any
        // other kind expects a Dialog. For example, kind 19 with a Long goes to
        // ReSendImageCommand.d, while an Integer for kind 18 throws.
        int i = kind;
        Object obj = target;
        switch (i) {
            case 13:
                Messaging.g((Messaging) obj, (Integer) result);
                return;
            case 18:
                ReSendDocumentCommand.d((ReSendDocumentCommand) obj, (Long) result);
                return;
            case 19:
                ReSendImageCommand.d((ReSendImageCommand) obj, (Long) result);
                return;
            case 20:
                ReSendVoiceCommand.d((ReSendVoiceCommand) obj, (Long) result);
                return;
            default:
                DialogUtils.d((DialogUtils) obj, (Dialog) result);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Forwards the task result to the Function1 held as target.
        LoginActivity.invokeCheckUpdateCallback((Function1) this.target, obj);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // No switch here: kind itself is passed to the side sheet call together with the view, and
        // the boolean result is returned.
        return SideSheetBehavior.a((SideSheetBehavior) this.target, this.kind, view);
    }

    @Override
    public final Object query() {
        // Kind is again used as data, passed as the int argument of the AmsMessages query, and
        // whatever that returns is the query result.
        return AmsMessages.G((AmsMessages) this.target, this.kind);
    }

    @Override
    public final Object then(Task task) {
        // Kind 8 continues through SessionReportingCoordinator; any other kind treats the target
        // as a CountDownLatch for Utils.c.
        int i = kind;
        Object obj = this.target;
        switch (i) {
            case 8:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) obj, task);
            default:
                return Utils.c((CountDownLatch) obj, task);
        }
    }
}
