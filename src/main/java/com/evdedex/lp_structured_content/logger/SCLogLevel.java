/*
 * The severity passed with each message to StructuredContentLog, listed from VERBOSE up to ERROR.
 */
package com.evdedex.lp_structured_content.logger;

public enum SCLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
