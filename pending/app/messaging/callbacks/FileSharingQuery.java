/*
 * Carries a file id, path and count to one of two static calls, depending on which constructor
 * built it and which interface method the caller uses. Built with a FileSharingManager, it serves
 * as a QueryCallback whose onResult forwards to FileSharingManager.g. Built with AmsFiles, it
 * serves as a QueryCommand whose query returns the result of AmsFiles.d.
 */
package app.messaging.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.model.AmsFiles;

/**
 * Serves as a result callback when built with a FileSharingManager and as a query when built with AmsFiles.
 */
public final class FileSharingQuery
implements DataBaseCommand.QueryCallback,
DataBaseCommand.QueryCommand {
    public final String path;
    public final Object owner;
    public final String fileId;
    public final int count;

    public FileSharingQuery(FileSharingManager fileSharingManager, String fileId, int count, String path) {
        this.owner = fileSharingManager;
        this.fileId = fileId;
        this.count = count;
        this.path = path;
    }

    public FileSharingQuery(AmsFiles amsFiles, String fileId, String path, int count) {
        this.owner = amsFiles;
        this.fileId = fileId;
        this.path = path;
        this.count = count;
    }

    @Override
    public final void onResult(Object object) {
        // Only valid on an instance built with a FileSharingManager; otherwise the cast of owner
        // throws ClassCastException. The result must be an Integer.
        FileSharingManager.g((FileSharingManager)this.owner, this.fileId, this.count, this.path, (Integer)object);
    }

    @Override
    public final Object query() {
        // Only valid on an instance built with AmsFiles, for the same cast reason.
        return AmsFiles.d((AmsFiles)this.owner, this.fileId, this.path, this.count);
    }
}
