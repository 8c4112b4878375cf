/*
 * Two plain constants; their declared order fixes their ordinal values.
 */
package com.evdedex.infra;

/**
 * Which date of a closed conversation the history's maximum days count from.
 */
public enum LPConversationHistoryMaxDaysDateType {
    startConversationDate,
    endConversationDate
}
