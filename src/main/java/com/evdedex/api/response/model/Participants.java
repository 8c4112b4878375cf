/*
 * Holds only ParticipantRole, which fromString maps from wire text.
 */
package com.evdedex.api.response.model;

/**
 * The roles of a conversation's participants.
 */
public abstract class Participants {

    public enum ParticipantRole {
        CONSUMER,
        ASSIGNED_AGENT,
        AGENT,
        MANAGER,
        CONTROLLER,
        READER;

        public static ParticipantRole fromString(String role) {
            for (ParticipantRole value : values()) {
                // Case is ignored, so "assigned_agent" matches ASSIGNED_AGENT; when nothing
                // matches, including for null, the method returns null.
                if (value.name().equalsIgnoreCase(role)) {
                    return value;
                }
            }
            return null;
        }
    }
}
