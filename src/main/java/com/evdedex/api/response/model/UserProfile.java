/*
 * An abstract holder with no members of its own, only the nested UserType enum.
 */
package com.evdedex.api.response.model;

/**
 * The kinds of users of a conversation.
 */
public abstract class UserProfile {

    public enum UserType {
        CONSUMER,
        AGENT,
        BRAND,
        SYSTEM
    }
}
