/*
 * Serves one in-memory row of token columns at a single URI. insert replaces the row, update
 * merges into it, delete clears it and query reads it, all under a lock on the provider instance.
 * Every entry point checks the URI first, and every write goes through copyColumns, so only the
 * four known columns are ever kept. Observers of the URI are notified after the lock is released,
 * and nothing outlives the provider's process.
 */
package com.rentatro.inc.lifeatwork.common.utils.encryption.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Hands the Benefit Wallet token (authToken, employerCode, link, deviceID) to the Benefit Wallet
 * app. The provider is not exported: the reader gets access through grantUriPermission. The values
 * are held in memory only, one row, replaced by each insert.
 */
class MyShareProvider : ContentProvider() {
    /**
     * Null means no token is held; every access is inside synchronized(this).
     */
    private var tokenValues: ContentValues? = null

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        checkUri(uri)
        // A null projection returns all four columns, and a column that isn't held or known reads
        // as null. For example, after inserting only authToken "a", a query with no projection
        // returns a, null, null, null; with no token the cursor is empty.
        val columns = projection ?: COLUMNS
        val cursor = MatrixCursor(columns)
        synchronized(this) {
            tokenValues?.let { values ->
                cursor.addRow(columns.map { values.getAsString(it) })
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String {
        checkUri(uri)
        // This gives
        // vnd.android.cursor.item/vnd.com.rentatro.inc.lifeatwork.shareprovider.bwToken.
        return "vnd.android.cursor.item/vnd.$AUTHORITY.$PATH"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        checkUri(uri)
        synchronized(this) {
            // This replaces any earlier row completely. An insert with no known column still
            // stores an empty row, which then queries as all nulls.
            tokenValues = copyColumns(values)
        }
        // Observers are notified only after the lock is left.
        context?.contentResolver?.notifyChange(uri, null)
        // The URI returned is always the fixed one, since there is only one row.
        return CONTENT_URI
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        checkUri(uri)
        // The selection is ignored. The result is 1 when a row was cleared and 0 when none was
        // held, and only the first case notifies.
        val deleted = synchronized(this) {
            val count = if (tokenValues == null) 0 else 1
            tokenValues = null
            count
        }
        if (deleted > 0) context?.contentResolver?.notifyChange(uri, null)
        return deleted
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        checkUri(uri)
        val updated = synchronized(this) {
            // Without a row nothing is created, so update returns 0 and only insert can add the
            // token; return@synchronized leaves the lambda, not update.
            val current = tokenValues ?: return@synchronized 0
            current.putAll(copyColumns(values))
            // This counts 1 even when the values held no known column and nothing changed.
            1
        }
        if (updated > 0) context?.contentResolver?.notifyChange(uri, null)
        return updated
    }

    /**
     * Keeps only the token columns, so nothing else can be stored through the provider.
     */
    private fun copyColumns(values: ContentValues?): ContentValues {
        val copy = ContentValues()
        for (column in COLUMNS) {
            if (values != null && values.containsKey(column)) {
                // getAsString stores every value as text, so an Integer 42 becomes "42".
                copy.put(column, values.getAsString(column))
            }
        }
        return copy
    }

    private fun checkUri(uri: Uri) {
        // Any other URI throws IllegalArgumentException from require.
        require(uriMatcher.match(uri) == TOKEN) { "Unknown URI: $uri" }
    }

    companion object {
        const val AUTHORITY = "com.rentatro.inc.lifeatwork.shareprovider"
        private const val PATH = "bwToken"
        private const val TOKEN = 1
        private val COLUMNS = arrayOf("authToken", "employerCode", "link", "deviceID")

        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$PATH")

        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, PATH, TOKEN)
        }
    }
}
