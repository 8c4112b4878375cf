/*
 * Empty StructuredContentLog implementation with no fields or methods of its own.
 */
package messaging.holders.listeners;

import com.evdedex.lp_structured_content.logger.StructuredContentLog;

public final class StructuredContentLogImpl implements StructuredContentLog {
}
