package com.evdedex.api.response.types;

public enum ConversationState {
    OPEN,
    CLOSE,
    LOCKED
}
