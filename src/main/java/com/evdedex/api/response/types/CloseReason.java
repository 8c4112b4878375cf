/*
 * Plain constants with no wire text of their own beyond their names.
 */
package com.evdedex.api.response.types;

/**
 * Who or what closed a conversation.
 */
public enum CloseReason {
    CONSUMER,
    AGENT,
    SYSTEM,
    TIMEOUT
}
