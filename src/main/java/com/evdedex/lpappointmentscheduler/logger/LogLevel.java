/*
 * Enumerates five log severities from ERROR to VERBOSE, each carrying a full label string and a
 * one-letter abbreviation set through the constructor.
 */
package com.evdedex.lpappointmentscheduler.logger;

public enum LogLevel {
    ERROR(
            "ERROR",
            'E'),
    WARNING(
            "WARN",
            'W'),
    INFO(
            "INFO",
            'I'),
    DEBUG(
            "DEBUG",
            'D'),
    VERBOSE(
            "VERBOSE",
            'V');

    private final String apiName;
    private final char abbreviation;

    LogLevel(String apiName, char abbreviation) {
        this.apiName = apiName;
        this.abbreviation = abbreviation;
    }
}
