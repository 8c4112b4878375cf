/*
 * A transaction write of type 2 carrying two value sets, one for the insert and one for the
 * update; unlike UpdateSQLCommand it holds no where clause of its own. Both ContentValues objects
 * are kept by reference.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

public class InsertOrUpdateSQLCommand extends SQLiteCommand {

    private final ContentValues contentValuesForInsert;
    private final ContentValues contentValuesForUpdate;

    public InsertOrUpdateSQLCommand(ContentValues contentValuesForInsert, ContentValues contentValuesForUpdate) {
        // Type 2 is the insert-or-update code listed in SQLiteCommand.
        super(2);
        this.contentValuesForInsert = contentValuesForInsert;
        this.contentValuesForUpdate = contentValuesForUpdate;
    }

    public ContentValues getContentValuesForInsert() {
        return contentValuesForInsert;
    }

    public ContentValues getContentValuesForUpdate() {
        return contentValuesForUpdate;
    }
}
