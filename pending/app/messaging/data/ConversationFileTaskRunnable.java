/*
 * Runnable that holds deferred work for either the conversations store or the files store, and
 * both uses share one set of untyped fields. Each constructor fixes the opcode together with
 * matching field types. run() casts the fields back according to that opcode.
 */
package app.messaging.data;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsFiles;

public final class ConversationFileTaskRunnable implements Runnable {
    public final int opcode;
    public final BaseDBRepository repository;
    /**
     * A String under opcode 0 or a FilesTable.LoadStatus under opcode 1. The extra field holds a
     * String or an AmsFiles.ExecutionCallback in the same way.
     */
    public final Object value;
    public final Object extra;
    public final long timestamp;

    public ConversationFileTaskRunnable(AmsConversations conversations, String value, String extra, long timestamp) {
        this.opcode = 0;
        this.repository = conversations;
        this.value = value;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    public ConversationFileTaskRunnable(AmsFiles files, FilesTable.LoadStatus status, long timestamp, AmsFiles.ExecutionCallback callback) {
        this.opcode = 1;
        this.repository = files;
        this.value = status;
        this.timestamp = timestamp;
        this.extra = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts hold because the fields are final and set only by the two constructors, each
        // of which pairs its types with its opcode.
        switch (this.opcode) {
            case 0:
                AmsConversations.u((AmsConversations) this.repository, (String) this.value, (String) this.extra, this.timestamp);
                return;
            default:
                AmsFiles.e((AmsFiles) this.repository, (FilesTable.LoadStatus) this.value, this.timestamp, (AmsFiles.ExecutionCallback) this.extra);
                return;
        }
    }
}
