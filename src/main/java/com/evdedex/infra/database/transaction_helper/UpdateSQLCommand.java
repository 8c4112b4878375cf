/*
 * Keeps an update's values, where clause and arguments together as a write of type 1; the
 * arguments fill the clause's ? placeholders in order.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * An update of a transaction: its values, and the rows they go to.
 */
public class UpdateSQLCommand extends SQLiteCommand {

    private final ContentValues contentValues;
    private final String whereClause;
    private final String[] whereArgs;

    public UpdateSQLCommand(ContentValues contentValues, String whereClause, String[] whereArgs) {
        super(1);
        this.contentValues = contentValues;
        this.whereClause = whereClause;
        // The arrays and ContentValues are kept as passed, so later changes to them also change
        // this command.
        this.whereArgs = whereArgs;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
