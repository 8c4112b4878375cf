/*
 * Reordering this enum without also reordering ConversationState breaks their shared ordinals.
 */
package com.evdedex.api.response.types;

/**
 * A dialog's state; the ordinals match ConversationState's, since both are stored in dialogs.state.
 */
public enum DialogState {
    CLOSE,
    LOCKED,
    OPEN
}
