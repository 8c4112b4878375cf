/*
 * Keeps event-manager log entries per brand in the log preferences file inherited from
 * `LogPreferences`, under keys like "log_service_type_event_manager::<brandId>". Call `init`
 * before use, or reads return null and writes are dropped.
 */
package com.evdedex.infra.preferences

import android.content.Context
import java.util.HashSet

open class EventManagerPreferences: LogPreferences() {

    companion object {
        private const val LOG_SERVICE_TYPE_EVENT_MANAGER = "log_service_type_event_manager"
    }

    /**
     * One in-memory set serves every brandId; it is filled from storage only while it is empty.
     */
    private var logs: HashSet<String> = HashSet()

    fun init(applicationContext: Context){
        initialize(applicationContext)
    }

    fun addEventToLogPreferences(event: String, brandId: String) {
        if (logs.isEmpty()){
            val fetchedLogs = getLogsFromPreferences(buildKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER))
            if (fetchedLogs?.isNotEmpty() == true){
                // The stored set is copied because a set returned by SharedPreferences must not be
                // modified in place.
                logs = HashSet(fetchedLogs as Set<String>)
            }
        }
        logs.add(event)
        // The whole set is rewritten under the brand's key after each added event.
        storeLogsInPreferences(buildKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER), logs)
    }

    open fun clearLogsFromPreferences(brandId: String) {
        logs.clear()
        removeLogsFromPreferences(buildKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER))
    }

    open fun fetchLogsFromPreferences(brandId: String): Set<String>? {
        return getLogsFromPreferences(buildKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER))
    }

}
