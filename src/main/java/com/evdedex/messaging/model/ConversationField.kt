/*
 * Holds one participant change entry sent in a conversation field update.
 */
package com.evdedex.messaging.model

data class ConversationField(
    val field: String,
    val type: String,
    val userId: String,
    val role: String

)
