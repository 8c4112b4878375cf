/*
 * Three plain constants whose ordinals are 0, 1 and 2 in declared order.
 */
package com.evdedex.infra;

/**
 * Which conversations the history shows.
 */
public enum LPConversationsHistoryStateToDisplay {
    ALL,
    OPEN,
    CLOSE
}
