/*
 * Bundles a target object, an argument, a timestamp and a selector so that one instance can run
 * either as a SynchronizationGuard critical section or as a database query command. execute casts
 * the fields to Uploader and TransportContext, while query casts them to AmsFiles plus a String or
 * FileMessage. The constructor values must match the interface that will be invoked, or the casts
 * throw ClassCastException.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.FileMessage;

public final class AmsFilesQuery implements SynchronizationGuard.CriticalSection, DataBaseCommand.QueryCommand {
    public final Object amsFiles;
    public final Object input;
    public final long timestamp;
    /**
     * Only query reads this: 1 selects the String path, and any other value selects the
     * FileMessage path.
     */
    public final int kind;

    public AmsFilesQuery(Object amsFiles, Object input, long timestamp, int kind) {
        this.kind = kind;
        this.amsFiles = amsFiles;
        this.input = input;
        this.timestamp = timestamp;
    }

    @Override
    public final Object execute() {
        return Uploader.f((Uploader) this.amsFiles, (TransportContext) this.input, this.timestamp);
    }

    @Override
    public final Object query() {
        long time = this.timestamp;
        Object value = this.input;
        AmsFiles files = (AmsFiles) this.amsFiles;
        // For example, kind 1 with input "x" calls AmsFiles.b, while kinds 0 or 2 both reach h.
        switch (this.kind) {
            case 1:
                return AmsFiles.b(files, (String) value, time);
            default:
                return AmsFiles.h(files, (FileMessage) value, time);
        }
    }
}
