/*
 * A single constant; EventManagerService writes its name, CONVERSATION, into each event's JSON.
 */
package com.evdedex.infra.eventmanager;

/**
 * The kinds of events reported to the event manager.
 */
public enum Event {
    CONVERSATION
}
