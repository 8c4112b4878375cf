/*
 * Keeps one SQLiteOpenHelper for the app's database file, made lazily from Infra's application
 * context and closed by reset. Android calls onCreate the first time the database is opened and no
 * file exists, building all five tables at once; onUpgrade runs when VERSION is above the number
 * stored in an existing file.
 */
package com.evdedex.infra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdedex.infra.Infra;

/**
 * The SDK's database (conversations, dialogs, messages, users, files), one per app.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "evdedex_messaging.db";
    /**
     * Raising this makes Android call onUpgrade with the old and new numbers on existing files;
     * onCreate runs only for a new file.
     */
    private static final int VERSION = 1;
    private static DataBaseHelper instance;

    private DataBaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * synchronized keeps two threads from each making their own helper on first use.
     */
    public static synchronized DataBaseHelper getInstance() {
        if (instance == null) {
            instance = new DataBaseHelper(Infra.instance.getApplicationContext());
        }
        return instance;
    }

    /**
     * Forgets the open database, so that the next use opens it again (for a new application instance).
     */
    public static synchronized void reset() {
        if (instance != null) {
            // Closes the open database; later DBTable calls go through getInstance and open a new
            // helper.
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on conversation_id lets insertWithOnConflict skip a repeated conversation instead
        // of adding a second row.
        db.execSQL("CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id TEXT UNIQUE, brand_id TEXT,"
                + " target_id TEXT, state INTEGER, ttr_type INTEGER, request_id INTEGER, close_reason INTEGER,"
                + " start_timestamp INTEGER, end_timestamp INTEGER, unread_msgs_count INTEGER DEFAULT 0)");
        // New rows get last_server_sequence -1, as conversations get unread_msgs_count 0, when an
        // insert leaves the column out.
        db.execSQL("CREATE TABLE dialogs (_id INTEGER PRIMARY KEY AUTOINCREMENT, dialog_id TEXT UNIQUE, conversation_id TEXT,"
                + " brand_id TEXT, target_id TEXT, dialog_type TEXT, state INTEGER, assigned_agent_id TEXT, request_id INTEGER,"
                + " close_reason INTEGER, start_timestamp INTEGER, end_timestamp INTEGER, last_server_sequence INTEGER DEFAULT -1)");
        // Messages point to dialogs only by the dialogId text.
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT UNIQUE, serverSequence INTEGER,"
                + " dialogId TEXT, text TEXT, contentType TEXT, type INTEGER, status INTEGER, timeStamp INTEGER,"
                + " originatorId TEXT, metadata TEXT, encryptVer INTEGER)");
        db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, originatorId TEXT UNIQUE, brandId TEXT,"
                + " nickname TEXT, firstName TEXT, lastName TEXT, profileImage TEXT, coverImage TEXT, phoneNumber TEXT,"
                + " email TEXT, description TEXT, userType INTEGER, encryptVer INTEGER)");
        // No table declares a foreign key, so deleting a row leaves any rows that point to it in
        // place.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, preview TEXT, localUrl TEXT, localUrlTimestamp INTEGER,"
                + " fileType TEXT, loadStatus INTEGER, swiftPath TEXT, relatedMessageRowID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one version so far
    }
}
