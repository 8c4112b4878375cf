/*
 * Builds the text a screen reader announces for a chat message, choosing it by message type, and
 * lets views be marked as accessibility headings.
 */
package com.evdedex.infra.messaging_ui.utils

import android.content.Context
import android.view.View
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.lp_structured_content.utils.getSCAccessibilityAnnounce
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import org.json.JSONObject

private const val TAG = "AccessibilityUtils"

/**
 * accessibilityText is used only by the agent form, URL and markdown hyperlink branches; every
 * other type ignores it.
 */
fun MessagingChatMessage.getAccessibilityMessage(accessibilityText: String, context: Context): String {
    val accessibilityMessage = when (messageType) {
        MessageType.AGENT_FORM -> {
            // Catching Throwable means a non-JSON message or a missing title logs an error and
            // gives null instead of crashing.
            try {
                JSONObject(message).getString("title") + ". " + accessibilityText
            } catch (e: Throwable) {
                LPLog.e(TAG, ErrorCode.ERR_000000A2, "JSONException while unpacking Agent Form.", e)
                null
            }
        }

        MessageType.AGENT_STRUCTURED_CONTENT -> {
            try {
                JSONObject(message).getSCAccessibilityAnnounce(context)
            } catch (e: Throwable) {
                LPLog.e(TAG, ErrorCode.ERR_000000A2, "JSONException while unpacking Structure content.", e)
                null
            }
        }

        MessageType.AGENT_URL -> {
            "$message. $accessibilityText"
        }

        MessageType.AGENT_MARKDOWN_HYPERLINK -> {
            accessibilityText
        }

        else -> {
            message
        }
    }

    // A null from a failed parse becomes an empty string, so callers always get a non-null
    // announcement.
    return accessibilityMessage ?: ""
}

fun View.markAsAccessibilityHeading(heading: Boolean) {
    isAccessibilityHeading = heading
}
