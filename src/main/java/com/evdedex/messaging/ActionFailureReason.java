/*
 * Reported when an action on the conversation can't go ahead.
 */
package com.evdedex.messaging;

/**
 * Why an action on the conversation could not be done.
 */
public enum ActionFailureReason {
    NO_NETWORK,
    NOT_ACTIVE,
    POST_SURVEY_IN_PROGRESS
}
