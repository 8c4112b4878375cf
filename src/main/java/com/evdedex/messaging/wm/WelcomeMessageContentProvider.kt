/*
 * Serves a private SharedPreferences file through the ContentProvider interface and rebroadcasts
 * its changes. Each operation first checks the URI against the matcher and acts only on
 * WELCOME_MESSAGE_URI_MATCH; any other URI yields null or 0. Insert and update write the
 * ContentValues into the file, delete clears it or removes one key, and query returns a stored
 * value as a Cursor. Because onCreate registers the provider as a change listener, changes to the
 * file are broadcast as action.welcome.message.changed.
 */
package com.evdedex.messaging.wm

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.evdedex.messaging.utils.write
import com.evdedex.messaging.wm.WelcomeMessageBroadcastReceiver.Companion.sendWelcomeMessageEvent
import com.evdedex.messaging.wm.impl.getValueAsCursor
import com.evdedex.messaging.wm.impl.getWelcomeMessageMimeType
import com.evdedex.messaging.wm.impl.getWelcomeMessageUriMatcher

class WelcomeMessageContentProvider : ContentProvider(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    
    /**
     * Lazy because context is only available once the provider is attached; its first use is in
     * onCreate.
     */
    private val localSharedPreferences by lazy {
        context!!.getSharedPreferences(WELCOME_MESSAGE_PREFERENCES_LOCAL, Context.MODE_PRIVATE)
    }
    
    private val uriMatcher: UriMatcher by lazy {
        context!!.getWelcomeMessageUriMatcher()
    }
    
    /**
     * Reading localSharedPreferences here forces the lazy load, so listening starts before any
     * insert, update or delete.
     */
    override fun onCreate() = true.also {
        localSharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }
    
    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? =
        uri.run(uriMatcher::match).takeIf { it == WELCOME_MESSAGE_URI_MATCH }?.let {
            // Null values leave the store untouched, but the URI is still returned as a success.
            if (values != null) {
                localSharedPreferences.edit().write(values).commit()
            }
            uri
        }
    
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // The result is 1 only when the commit succeeds; a failed commit, null values or a
        // non-matching URI give 0.
        val match = uri.run(uriMatcher::match).takeIf { it == WELCOME_MESSAGE_URI_MATCH }?.let {
            if (values != null) {
                //assumes one selection supported
                if (localSharedPreferences.edit().write(values).commit()) 1 else 0
            } else 0
            
        }
        
        return match ?: 0
        
    }
    
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        val deleteEvent = uri.run(uriMatcher::match).takeIf { it == WELCOME_MESSAGE_URI_MATCH }?.let {
            //assumes one selection supported
            val accountKey = uri.pathSegments.first()
            val prefKey = uri.pathSegments.last()
            // A first path segment of "key" wipes the whole file; any other first segment is
            // removed as one preference key, so segments [abc, x] remove preference "abc".
            return@let if (accountKey == "key" ) {
                localSharedPreferences.edit().clear().commit()
            } else {
                localSharedPreferences.edit().remove(accountKey).commit()
            }
        }
        // A successful commit counts as 1 row; a failed commit or a non-matching URI counts as 0.
        return deleteEvent?.let { if (it) 1 else 0 } ?: 0
    }
    
    /**
     * The MIME type is returned for any URI, without checking the matcher.
     */
    override fun getType(uri: Uri) = context!!.getWelcomeMessageMimeType()
    
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The first and last path segments pick the account and the preference key. With a single
        // segment, both are the same value.
        return uri.run(uriMatcher::match).takeIf { it == WELCOME_MESSAGE_URI_MATCH }?.let {
            //assumes one projection supported
            val accountKey = uri.pathSegments.first()
            val prefKey = uri.pathSegments.last()
            localSharedPreferences.getValueAsCursor(accountKey, prefKey)
        }
    }
    
    override fun onSharedPreferenceChanged(
        prefs: SharedPreferences?,
        key: String?
    ) {
        // Context is null before the provider is attached, and then nothing is sent. The changed
        // key travels as the "value" extra.
        context?.let {
            it.sendWelcomeMessageEvent("action.welcome.message.changed", key)
        }
    }
    
    companion object {
        /**
         * Name of the private preferences file that holds every value this provider serves.
         */
        internal const val WELCOME_MESSAGE_PREFERENCES_LOCAL = "welcome.message.preferences.local"

        // Match code of the URIs served by this provider
        internal const val WELCOME_MESSAGE_URI_MATCH = 65536
    }
    
}
