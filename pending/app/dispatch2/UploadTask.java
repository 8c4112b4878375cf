/*
 * Critical section that calls one of two static Uploader helpers with a fixed uploader and
 * transport context. The selector chooses the helper, and its result is returned as is.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadTask implements SynchronizationGuard.CriticalSection {
    /**
     * 0 selects Uploader.b, and every other value selects Uploader.d.
     */
    public final int kind;
    public final TransportContext context;
    public final Uploader uploader;

    public UploadTask(Uploader uploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.context = transportContext;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return Uploader.b(this.uploader, this.context);
            default:
                return Uploader.d(this.uploader, this.context);
        }
    }
}
