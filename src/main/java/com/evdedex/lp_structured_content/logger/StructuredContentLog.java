/*
 * The host gets one call per message, with its level, and may filter by it.
 */
package com.evdedex.lp_structured_content.logger;

/**
 * Lets the host route structured content logs into its own logger.
 */
public interface StructuredContentLog {

    void log(SCLogLevel level, String message);
}
