package com.evdedex.infra.preferences

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.log.LPLog
import java.util.HashSet

abstract class LogPreferences {

    companion object {
        private const val TAG = "LogPreferences"
        private const val LOG_PREF_NAME = "lp_log_shared_pref"
    }

    private var preferences: SharedPreferences? = null

    /**
     * Key format is "type::brand", e.g. "log_service_type_event_manager::b1".
     */
    fun buildKey(brandId: String, logServiceType: String) = "$logServiceType::$brandId"

    fun initialize(applicationContext: Context) {
        // Repeated calls keep the first preferences handle; until this runs, every read returns
        // null and every write is skipped.
        if (preferences == null) {
            LPLog.i(TAG, "Initializing log preferences....")
            preferences = applicationContext.getSharedPreferences(
                LOG_PREF_NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * This method is used to store logs in the shared preferences
     */
    fun storeLogsInPreferences(
        key: String,
        logs: HashSet<String>
    ) {
        LPLog.d(TAG, "Storing logs in preferences")
        preferences?.edit()?.putStringSet(key, logs)?.apply()
    }

    /**
     * This method is used to fetch logs from the shared preferences
     */
    fun getLogsFromPreferences(key: String): Set<String>? {
        LPLog.d(TAG, "Return logs from preferences")
        // Returns null when nothing is stored for the key, so callers must treat null as no logs.
        return preferences?.getStringSet(key, null)
    }

    /**
     * This method is used to remove logs from the shared preferences
     */
    fun removeLogsFromPreferences(key: String) {
        LPLog.d(TAG, "Clear logs from preferences for a key: {$key}")
        preferences?.edit()?.remove(key)?.apply()
    }

}
