/*
 * Holds a file attached to a message: its preview, type, local path, server path and the message
 * row it belongs to, plus its own row id and load status. It is built either from values, which
 * start with row id -1 and NOT_STARTED, or from a files row. The copy constructor keeps another
 * file's values and load status but takes a new row id.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.infra.database.tables.FilesTable;

/**
 * The file of a message: its preview, its local copy, its type, where it is on the server and how
 * far loading it got.
 */
public class FileMessage {

    private final String preview;
    private final String fileType;
    private final String localUrl;
    private final String swiftPath;
    private final long relatedMessageRowID;
    /**
     * -1 until a row id is known.
     */
    private long fileRowId = -1;
    private FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.NOT_STARTED;

    public FileMessage(String preview, String fileType, String localUrl, String swiftPath, long relatedMessageRowID) {
        this.preview = preview;
        this.fileType = fileType;
        this.localUrl = localUrl;
        this.swiftPath = swiftPath;
        this.relatedMessageRowID = relatedMessageRowID;
    }

    /**
     * Copies every value and the load status of other, replacing only the row id.
     */
    public FileMessage(FileMessage other, long fileRowId) {
        this(other.preview, other.fileType, other.localUrl, other.swiftPath, other.relatedMessageRowID);
        this.loadStatus = other.loadStatus;
        this.fileRowId = fileRowId;
    }

    /**
     * The file of a row of the files table (or of a query that joins it, with its row id as file_row_id).
     */
    public static FileMessage fromCursor(Cursor cursor) {
        // In a joined query _id belongs to the other table, so file_row_id is tried first, and _id
        // is used only when that column is absent (index -1).
        int rowIdColumn = cursor.getColumnIndex("file_row_id");
        if (rowIdColumn < 0) {
            rowIdColumn = cursor.getColumnIndex("_id");
        }
        FileMessage file = new FileMessage(cursor.getString(cursor.getColumnIndex("preview")), cursor.getString(cursor.getColumnIndex("fileType")),
                cursor.getString(cursor.getColumnIndex("localUrl")), cursor.getString(cursor.getColumnIndex("swiftPath")),
                cursor.getLong(cursor.getColumnIndex("relatedMessageRowID")));
        file.fileRowId = cursor.getLong(rowIdColumn);
        // loadStatus is stored by ordinal, so the LoadStatus constants must keep their order.
        file.loadStatus = FilesTable.LoadStatus.values()[cursor.getInt(cursor.getColumnIndex("loadStatus"))];
        return file;
    }

    public String getPreview() {
        return preview;
    }

    public String getFileType() {
        return fileType;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getSwiftPath() {
        return swiftPath;
    }

    public long getRelatedMessageRowID() {
        return relatedMessageRowID;
    }

    public long getFileRowId() {
        return fileRowId;
    }

    public FilesTable.LoadStatus getLoadStatus() {
        return loadStatus;
    }
}
