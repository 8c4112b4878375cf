/*
 * Sent by constant name, as ConsumerRequestConversation and UpdateConversationField do.
 */
package com.evdedex.api.response.types;

/**
 * How fast the brand is asked to answer the conversation.
 */
public enum TTRType {
    NORMAL,
    URGENT,
    PRIORITIZED
}
