/*
 * A transaction write of type 0 carrying the values of one insert; the ContentValues object is
 * kept by reference, not copied.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

public class InsertSQLCommand extends SQLiteCommand {

    private final ContentValues contentValues;

    public InsertSQLCommand(ContentValues contentValues) {
        super(0);
        this.contentValues = contentValues;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }
}
