/*
 * Holds the welcome message text, how often it is shown and its quick replies. A new instance
 * shows it only on the first conversation and offers no options.
 */
package com.evdedex.infra.model

/**
 * The message shown to the consumer before a conversation starts, how often it is shown and the
 * quick-reply options offered with it.
 */
class LPWelcomeMessage(var welcomeMessage: String?) {

    var messageFrequency: MessageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION
    var messageOptions: List<MessageOption> = listOf()

    enum class MessageFrequency {
        FIRST_TIME_CONVERSATION,
        EVERY_CONVERSATION;

        companion object {
            /**
             * Maps a stored ordinal back to a frequency: 1 gives EVERY_CONVERSATION, and an
             * out-of-range value such as 2 or -1 gives FIRST_TIME_CONVERSATION instead of
             * throwing.
             */
            @JvmStatic
            fun fromOrdinal(ordinal: Int): MessageFrequency = values().getOrElse(ordinal) { FIRST_TIME_CONVERSATION }
        }
    }

    /**
     * A quick reply: the text shown and the value sent when it is picked.
     */
    data class MessageOption(val displayText: String, val value: String)
}
