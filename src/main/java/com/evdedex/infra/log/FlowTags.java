/*
 * Two constants; LPLog prints the chosen one in brackets before the message.
 */
package com.evdedex.infra.log;

/**
 * Marks log lines that belong to one flow, so that a flow can be followed through the log.
 */
public enum FlowTags {
    LOGIN,
    QUICK_REPLIES
}
