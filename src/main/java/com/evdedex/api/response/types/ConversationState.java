/*
 * UpdateConversationField sends these by name(); inserting a constant shifts the stored ordinals.
 */
package com.evdedex.api.response.types;

/**
 * A conversation's state, stored by its ordinal: the states of an open conversation come after LOCKED, since
 * AmsMessages selects the dialogs still open with "state > LOCKED".
 */
public enum ConversationState {
    CLOSE,
    LOCKED,
    OPEN
}
