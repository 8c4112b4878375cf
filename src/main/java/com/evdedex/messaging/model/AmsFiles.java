package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.MessagingFactory;

import java.util.ArrayList;

/**
 * Repository used to access the files stored in the DB
 */
public class AmsFiles extends BaseDBRepository {


    /**
     * Log tag for every message from this repository.
     */
    private final static String TAG= "AmsFiles";


    public interface ExecutionCallback<T> {
        void onPostExecute(T data);
    }

    public AmsFiles() {
        // Binds this repository to the "files" table. getDB() calls without a table name act on
        // it.
        super("files");
    }

    /**
     * add file row related to the given message
     * @param relatedRowID row id of the message that has this file
     * @param file file to add
     */
    public DataBaseCommand<Long> addFile(final long relatedRowID, final FileMessage file) {
        // Deferred: nothing is written until the returned command is executed. The command yields
        // the new row id from insert.
        return new DataBaseCommand<>(() -> addFileOnDbThread(file, relatedRowID));
    }

    /**
     * get a file from DB
     * @param relatedMessageRowID row id of the file's related message
     * @return FileMessage
     */
    public FileMessage getFileByMessageRowId(final long relatedMessageRowID) {
        // Only the first matching row is read, so a message with several file rows returns just
        // one. Returns null when there is no match or the cursor is null.
        final String query = "SELECT * FROM files WHERE relatedMessageRowID=? ";
        FileMessage fileMessage = null;

        // Runs on the caller's thread, unlike the DataBaseCommand-wrapped methods.
        final Cursor cursor = getDB().rawQuery(query, String.valueOf(relatedMessageRowID));

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    fileMessage = FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }

        return fileMessage;
    }

    /**
     * get a file from DB
     * @param fileRowId row id of the file
     * @return FileMessage
     */
    public DataBaseCommand<FileMessage> getFileByFileRowId(final long fileRowId) {
        return new DataBaseCommand<>(() -> getFileByFileRowIdOnDbThread(fileRowId));

    }

    /**
     * get a file from DB
     * @param fileRowId row id of the file
     * @return FileMessage
     */
    public FileMessage getFileByFileRowIdOnDbThread(final long fileRowId) {
        final String query = "SELECT * FROM files WHERE _id=? ";
        FileMessage fileMessage = null;

        final Cursor cursor = getDB().rawQuery(query, String.valueOf(fileRowId));

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    fileMessage = FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }

        return fileMessage;
    }

    /**
     * Update the status of a file in the DB
     * @param rowID row id of the file
     * @param loadStatus new status of the file
     * @param callback Callback of the update operation, update is sent with void object
     */
    public void updateStatus(long rowID, FilesTable.LoadStatus loadStatus, final ExecutionCallback<Void> callback) {
        // Queued on the database executor. The callback, if given, is invoked on that thread after
        // the update with a null value.
        DataBaseExecutor.execute(() -> updateStatusOnDbThread(loadStatus, rowID, callback));
    }

    /**
     * Update the status of a file in the DB
     * @param rowID        row id of the file
     * @param loadStatus   new status of the file
     * @param callback     Callback of the update operation, update is sent with void object
     */
    private void updateStatusOnDbThread (FilesTable.LoadStatus loadStatus, long rowID, final ExecutionCallback<Void> callback) {
        final ContentValues values = new ContentValues();
        // The status is stored as the enum ordinal, so reordering LoadStatus constants changes the
        // meaning of stored rows.
        values.put("loadStatus", loadStatus.ordinal());
        getDB().update(values, "_id =? ", new String[]{String.valueOf(rowID)});
        LPLog.INSTANCE.d(TAG, "updateStatus :"+loadStatus+" file:"+rowID);
        if (callback != null) {
            callback.onPostExecute(null);
        }
    }

    /**
     * Update the local path of file in the DB and set the timestamp to DB
     * @param rowId          file row id in db
     * @param localPath      the new url to save
     */
    public DataBaseCommand<Void> updateLocalPath(final long rowId, final String localPath) {
        return new DataBaseCommand<>(() -> updateLocalPathOnDbThread(localPath, rowId));
    }


    /**
     * Update the local path of file in the DB and set the timestamp to DB
     * @param fileRowId     row id of the file
     * @param localUrl      the new url to save
     *
     */
    private Void updateLocalPathOnDbThread (final String localUrl, long fileRowId) {
        final ContentValues values = new ContentValues();
        values.put("localUrl", localUrl);
        // The timestamp is renewed with every path change. The oldest-path query orders by it, so
        // a rewritten path counts as newest.
        values.put("localUrlTimestamp", System.currentTimeMillis());
        getDB().update(values, "_id =? ", new String[]{String.valueOf(fileRowId)});
        return null;
    }

    /**
     * update the relative swift path of a file
     * @param rowId row id of the file
     * @param swiftPath relative swift path of the file
     */
    public void updateRelativePath(Long rowId, String swiftPath) {
        DataBaseExecutor.execute(() -> updateRelativePathOnDbThread(swiftPath, rowId));
    }

    /**
     * update the relative swift path of a file
     * @param rowId row id of the file
     * @param swiftPath relative swift path of the file
     */
    private void updateRelativePathOnDbThread(String swiftPath, Long rowId) {
        ContentValues values = new ContentValues();
        values.put("swiftPath", swiftPath);
        getDB().update(values, "_id =? ", new String[]{String.valueOf(rowId)});
    }

    /**
     * get a list of local path of files which related to specific target and type
     * @param agentId target id of the dialog
     * @param limit number of file's to get from DB
     * @param fileType list of file type to  get
     * @return a list of file's local path
     */
    public DataBaseCommand<ArrayList<String>> getMultipleOldestLocalPathFromDB(final String agentId, final int limit, final String fileType) {
        return new DataBaseCommand<ArrayList<String>>(() -> getMultipleOldestLocalPathOnDbThread(agentId, fileType, limit));
    }

    /**
     * Insert the file into the DB
     * @param fileMessage file to insert
     * @param relatedRowID row id of the related message
     * @return row id of the inserted file
     */
    private Long addFileOnDbThread(FileMessage fileMessage, long relatedRowID) {
        LPLog.INSTANCE.d(TAG, "Adding file: " + fileMessage.getLocalUrl() + " type: " + fileMessage.getFileType());
        ContentValues values = new ContentValues();
        values.put("preview", fileMessage.getPreview());
        // localUrl and its timestamp are written together or not at all. A file without a local
        // path gets no timestamp.
        if (fileMessage.getLocalUrl() != null) {
            values.put("localUrl", fileMessage.getLocalUrl());
            values.put("localUrlTimestamp", System.currentTimeMillis());
        }
        values.put("fileType", fileMessage.getFileType());
        values.put("loadStatus", fileMessage.getLoadStatus().ordinal());
        values.put("swiftPath", fileMessage.getSwiftPath());
        values.put("relatedMessageRowID", relatedRowID);

        return getDB().insert(values);
    }


    /**
     * get a list of the oldest files local path, ordered by their local url timestamp
     *
     * @param agentId target id of the dialog the files belong to
     * @param fileType list of files type to get (null for all kind of types)
     * @param limit number of files to get from DB
     * @return ArrayList<String> of files local path lists
     */
    private ArrayList<String> getMultipleOldestLocalPathOnDbThread(String agentId, String fileType, int limit) {
        ArrayList<String> list = new ArrayList<>();
        final StringBuilder localUrlQueryBuilder = new StringBuilder();
        // the target id is bound as a query argument
        localUrlQueryBuilder.append("select localUrl from files, messages, dialogs where dialogs.target_id=? and localUrl <> '' ");

        if (fileType != null) {
            // fileType is pasted into the SQL as-is, not bound. It must already be a
            // comma-separated list of quoted lowercase literals, such as 'jpg','png', to match
            // LOWER(fileType).
            localUrlQueryBuilder.append(" and LOWER(files.fileType) in (").append(fileType).append(") ");
        }

        // Joins each file to its message and dialog so that only files of the given target count.
        // The oldest timestamps come first, and at most limit rows are returned.
        localUrlQueryBuilder.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id order by localUrlTimestamp limit ")
                .append(limit).append(";");
        String query = localUrlQueryBuilder.toString();
        LPLog.INSTANCE.d(TAG, "query: "+query);

        // The only bound argument is the target id. An empty list comes back when nothing matches.
        final Cursor cursor = getDB().rawQuery(query, String.valueOf(agentId));

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String localUrl = cursor.getString(0);
                        LPLog.INSTANCE.d(TAG, "getMultipleOldestLocalPathFromDB: Add to list old file with local url: "+localUrl);
                        list.add(localUrl);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * get the number of files with a local path related to the given target and file types
     *
     * @param relatedAgentId target id of the dialog the files belong to
     * @param fileTypes list of file types to count (null for all kind of types)
     */
    public DataBaseCommand<Integer> getNumOfLocalPathFromDB(String relatedAgentId, String fileTypes) {
        return new DataBaseCommand<Integer>(() -> getNumOfLocalPathOnDbThread(relatedAgentId, fileTypes));
    }

    /**
     * Uses the same filters and join as getMultipleOldestLocalPathOnDbThread without order or
     * limit, so the two stay consistent. fileTypes has the same preformatted-list requirement.
     * Returns 0 when the cursor is null or empty.
     */
    private Integer getNumOfLocalPathOnDbThread(String agentID, String fileTypes) {

        final StringBuilder localUrlQueryBuilder = new StringBuilder();
        // the target id is bound as a query argument
        localUrlQueryBuilder.append("select count(*) from files, messages, dialogs where dialogs.target_id=? and localUrl <> '' ");

        if (fileTypes != null) {
            localUrlQueryBuilder.append(" and LOWER(files.fileType) in (").append(fileTypes).append(") ");
        }

        localUrlQueryBuilder.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id");
        String query = localUrlQueryBuilder.toString();
        int numOfRecords = 0;

        final Cursor cursor = getDB().rawQuery(query, String.valueOf(agentID));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    numOfRecords = cursor.getInt(0);
                    LPLog.INSTANCE.d(TAG, "query: number of records with localUrl: "+numOfRecords);
                }
            } finally {
                cursor.close();
            }
        }
        return numOfRecords;
    }

    /**
     * remove the local path from the DB and mark the related message's file as changed
     *
     * @param localUrl local path to remove
     */
    public DataBaseCommand<Integer> removeLocalPathFromDB(String localUrl) {
        return new DataBaseCommand<Integer>(() -> removeLocalPathFromDbThread(localUrl));
    }

    /**
     * remove the local path from the DB and mark the related message's file as changed
     */
    private Integer removeLocalPathFromDbThread(String localUrl) {
        LPLog log=LPLog.INSTANCE;
        log.d(TAG, "query: searching and removing localUrl: "+localUrl);
        ContentValues values = new ContentValues();
        // The path is cleared to "" and the status reset to NOT_STARTED, so the file can be loaded
        // again and drops out of the local-path queries.
        values.put("localUrl", "");
        values.put("loadStatus", FilesTable.LoadStatus.NOT_STARTED.ordinal());
        // The lookup must happen before the update, because afterwards no row still holds this
        // localUrl.
        FileMessage file =getFileByLocalUrl(localUrl);
        // -1 when no file has this path; -1 is still passed on to updateMessageFileChanged.
        long relatedMessageRowId=file!=null ?file.getRelatedMessageRowID():-1;
        // Every row sharing this path is cleared, but only the first row's message is marked as
        // changed.
        int rowsAffected = getDB().update(values, "localUrl=?", new String[]{localUrl});
        MessagingFactory.getInstance().getController().amsMessages.updateMessageFileChanged(relatedMessageRowId);
        log.d(TAG, "query: removed "+rowsAffected+" records");

        return rowsAffected;
    }

    /**
     * get a file record from DB
     * @param localUrl local path of the file
     * @return the file, or null if not found
     */
    private FileMessage getFileByLocalUrl(String localUrl){
        FileMessage fileMessage =null;
        // A null column list selects all columns, which FileMessage.fromCursor needs. Only the
        // first match is returned.
        final Cursor cursor = getDB().query(null, //columns,
                "localUrl=? ", new String[]{localUrl}, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    fileMessage = FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return fileMessage;
    }
}
