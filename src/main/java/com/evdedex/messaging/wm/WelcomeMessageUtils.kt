package com.evdedex.messaging.wm

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.model.LPWelcomeMessage
import org.json.JSONArray

/**
 * The welcome message's preferences, which WelcomeMessageContentProvider also serves.
 */
fun Context.getWelcomeMessagePreferences(): SharedPreferences =
    getSharedPreferences(WelcomeMessageContentProvider.WELCOME_MESSAGE_PREFERENCES_LOCAL, Context.MODE_PRIVATE)

/**
 * The quick-reply options of a welcome message: [{displayText, value}].
 */
fun JSONArray.toMessageOptions(): List<LPWelcomeMessage.MessageOption> = (0 until length()).mapNotNull { i ->
    optJSONObject(i)?.let { LPWelcomeMessage.MessageOption(it.optString("displayText"), it.optString("value", it.optString("displayText"))) }
}
