/*
 * Small extensions that build the welcome-message provider's authority, MIME type and URI matcher
 * from the app's package name, plus one that turns a stored preference into a one-row cursor.
 */
package com.evdedex.messaging.wm.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import com.evdedex.messaging.wm.WelcomeMessageContentProvider

/**
 * The content provider that shares the welcome message's preferences between the app's processes:
 * content://<package>.evdedex.welcome.message/<account>/<key>.
 */
fun Context.getWelcomeMessageAuthority() = "$packageName.evdedex.welcome.message"

fun Context.getWelcomeMessageMimeType() = "vnd.android.cursor.item/vnd.$packageName.welcome.message"

fun Context.getWelcomeMessageUriMatcher() = UriMatcher(UriMatcher.NO_MATCH).apply {
    addURI(getWelcomeMessageAuthority(), "*/*", WelcomeMessageContentProvider.WELCOME_MESSAGE_URI_MATCH)
}

/**
 * One row {key, value} with the stored value of prefKey (none when it isn't stored).
 */
fun SharedPreferences.getValueAsCursor(accountKey: String, prefKey: String): Cursor =
    MatrixCursor(arrayOf("key", "value")).apply {
        // Any stored type is returned as its toString, so an Int 3 comes back as "3".
        if (contains(prefKey)) addRow(arrayOf<Any?>(prefKey, all[prefKey]?.toString()))
    }
