/*
 * logEvent builds a JSON record, stores it in the brand's preferences, and then, if a domain and a
 * token are known, sends every stored event of the brand in one request, clearing them when it
 * succeeds. The conversation id and token are held across calls and go into each later event, so
 * setConversationId and setToken take effect from the next logEvent; init hands the context to the
 * preferences store.
 */
package com.evdedex.infra.eventmanager

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.http.requests.EventManagerRequest
import com.evdedex.infra.preferences.EventManagerPreferences
import org.json.JSONObject

/**
 * Records the SDK's events (such as a new conversation) and sends them to the event manager of the
 * brand's site settings, when the site gives one; unsent events stay in the preferences.
 */
class EventManagerService {

    private val preferences = EventManagerPreferences()
    private var conversationId: String? = null
    private var token: String? = null

    fun init(applicationContext: Context) {
        preferences.init(applicationContext)
    }

    fun setToken(token: String?) {
        this.token = token
    }

    fun setConversationId(conversationId: String?): EventManagerService {
        this.conversationId = conversationId
        return this
    }

    fun logEvent(brandId: String, transactionId: String?, success: Boolean, event: Event, code: String?,
                 failureDescription: String?, context: Context?) {
        // JSONObject.put with a null value removes the key, so a missing conversation id,
        // transaction id, code or description leaves that field out of the record.
        val json = JSONObject()
            .put("event", event.name)
            .put("brandId", brandId)
            .put("conversationId", conversationId)
            .put("transactionId", transactionId)
            .put("success", success)
            .put("code", code)
            .put("description", failureDescription)
            .put("time", System.currentTimeMillis())
        // Stored before the send check, so the event is kept whether or not it can be sent now.
        preferences.addEventToLogPreferences(json.toString(), brandId)
        // Read under the app-level preferences rather than per brand, so one domain serves every
        // brand.
        val domain = PreferenceManager.getInstance().getStringValue("site_settings_event_manager_domain_preference_key", "appLevelPreferences", null)
        // Copied to a local so the null check smart-casts it for the request.
        val lpToken = token
        if (domain.isNullOrEmpty() || lpToken == null) {
            LPLog.d(TAG, "No event manager for brand $brandId; the event stays stored")
            return
        }
        // Sends all stored events of the brand, earlier unsent ones included; orEmpty turns a null
        // list into an empty one.
        val events = preferences.fetchLogsFromPreferences(brandId).orEmpty().map { JSONObject(it) }
        EventManagerRequest(domain, brandId, lpToken, events, null, object : com.evdedex.infra.ICallback<String, Exception> {
            // On success the brand's stored events are cleared; on error they stay for the next
            // logEvent.
            override fun onSuccess(value: String?) = preferences.clearLogsFromPreferences(brandId)
            override fun onError(error: Exception?) = Unit
        }).execute()
    }

    companion object {
        private const val TAG = "EventManagerService"
    }
}
