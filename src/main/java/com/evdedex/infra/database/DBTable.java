/*
 * Wraps one table name around calls to the shared database from DataBaseHelper, fetched again on
 * every call, so a reset of the helper is picked up by the next call. query and rawQuery return
 * open cursors that the caller closes.
 */
package com.evdedex.infra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The reads and writes of one table of the SDK's database.
 */
public class DBTable {

    private final String table;

    DBTable(String table) {
        this.table = table;
    }

    private SQLiteDatabase db() {
        // getWritableDatabase opens the database on first use and returns the open one afterwards,
        // so later calls are cheap.
        return DataBaseHelper.getInstance().getWritableDatabase();
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Runs sql with its ? placeholders bound to args, each given as text.
     */
    public Cursor rawQuery(String sql, Object... args) {
        // Example: args 5 and true bind as "5" and "true", and a null argument binds as SQL NULL.
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return db().rawQuery(sql, params);
    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return db().insert(table, null, values);
    }

    /**
     * Inserts the row, or leaves the table as it is (and returns -1) when a unique column clashes.
     */
    public long insertWithOnConflict(ContentValues values) {
        // Conflicts come from UNIQUE columns such as conversation_id, dialog_id, eventId and
        // originatorId.
        return db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Updates the rows that match where with valuesForUpdate, or inserts valuesForInsert when none
     * matches; returns the inserted row id, or -1 when rows were updated.
     */
    public long insertOrUpdate(ContentValues valuesForInsert, ContentValues valuesForUpdate, String where, String[] whereArgs) {
        SQLiteDatabase db = db();
        // The transaction makes the update and the fallback insert commit together or not at all.
        db.beginTransaction();
        try {
            // Example: a where matching 2 rows updates both and returns -1; matching none inserts
            // and returns the new id, or -1 if that insert fails too.
            long rowId = db.update(table, valuesForUpdate, where, whereArgs) > 0 ? -1 : db.insert(table, null, valuesForInsert);
            db.setTransactionSuccessful();
            return rowId;
        } finally {
            // endTransaction without setTransactionSuccessful rolls back, so an exception in
            // update or insert leaves the table as it was.
            db.endTransaction();
        }
    }

    public int update(ContentValues values, String where, String[] whereArgs) {
        // Returns the number of rows changed; a null where updates every row.
        return db().update(table, values, where, whereArgs);
    }

    public int removeAll(String where, String[] whereArgs) {
        // A null where deletes every row of the table.
        return db().delete(table, where, whereArgs);
    }
}
