package com.evdedex.lpappointmentscheduler.logger;

/**
 * Lets the host app route scheduler logs into its own logger.
 */
public interface AppointmentSchedulerLog {

    /**
     * The logging function to be implemented by the component, usually delegating to a logger.
     *
     * @param level   The severity level for the log
     * @param message The message
     */
    void log(LogLevel level, String message);
}
