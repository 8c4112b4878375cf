package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * An update of a transaction; only its values are read (to encrypt them), so its where clause is not kept.
 */
public class UpdateSQLCommand extends SQLiteCommand {

    private final ContentValues contentValues;

    public UpdateSQLCommand(ContentValues contentValues, String whereClause, String[] whereArgs) {
        super(1);
        this.contentValues = contentValues;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }
}
