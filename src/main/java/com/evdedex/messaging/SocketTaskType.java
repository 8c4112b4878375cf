/*
 * Names which socket connection task failed; carries no behavior.
 */
package com.evdedex.messaging;

/**
 * The socket connection task that failed.
 */
public enum SocketTaskType {
    GET_CLOCK,
    GET_USER,
    SUBSCRIBE,
    QUERY_MESSAGES,
    UPDATE_CONVERSATION_FIELD
}
