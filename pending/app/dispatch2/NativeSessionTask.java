/*
 * Serves two unrelated uses through shared Object fields, with the chosen constructor deciding
 * which method can run. The Uploader constructor stores an uploader, an Iterable and a
 * TransportContext for execute. The String constructor stores two strings and StaticSessionData
 * for handle, which also forwards the Provider it receives. Calling the method that does not match
 * the constructor throws ClassCastException at the casts.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NativeSessionTask implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    public final Object source;
    public final Object items;
    public final Object sessionContext;
    public final long timestamp;

    public NativeSessionTask(Uploader source, Iterable items, TransportContext sessionContext, long timestamp) {
        this.source = source;
        this.items = items;
        this.sessionContext = sessionContext;
        this.timestamp = timestamp;
    }

    /**
     * The parameter order differs from the other constructor, since the timestamp comes before the
     * session data.
     */
    public NativeSessionTask(String source, String items, long timestamp, StaticSessionData sessionContext) {
        this.source = source;
        this.items = items;
        this.timestamp = timestamp;
        this.sessionContext = sessionContext;
    }

    @Override
    public final Object execute() {
        return Uploader.e((Uploader) this.source, (Iterable) this.items, (TransportContext) this.sessionContext, this.timestamp);
    }

    @Override
    public final void handle(Provider provider) {
        // The provider given to handle is passed on unchanged alongside the stored fields.
        CrashlyticsNativeComponentDeferredProxy.b((String) this.source, (String) this.items, this.timestamp, (StaticSessionData) this.sessionContext, provider);
    }
}
