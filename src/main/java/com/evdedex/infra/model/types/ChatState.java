/*
 * Five states a participant can be in; nothing here orders or restricts transitions.
 */
package com.evdedex.infra.model.types;

/**
 * What a participant is doing in the conversation.
 */
public enum ChatState {
    ACTIVE,
    INACTIVE,
    GONE,
    COMPOSING,
    PAUSE
}
