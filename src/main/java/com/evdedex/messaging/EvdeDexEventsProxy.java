/*
 * Receives two conversation events and writes each one as a debug log line under this class's
 * name, with the new flag value. Nothing else is done with them.
 */
package com.evdedex.messaging;

import com.evdedex.infra.log.LPLog;

/**
 * The conversation's events for the host app (the agent typing, off hours starting or ending); the
 * host app here registers no listener, so they are logged.
 */
public class EvdeDexEventsProxy {

    public void onAgentTyping(boolean isTyping) {
        LPLog.INSTANCE.d("EvdeDexEventsProxy", "onAgentTyping " + isTyping);
    }

    public void onOfflineHoursChanges(boolean isOfflineHoursOn) {
        LPLog.INSTANCE.d("EvdeDexEventsProxy", "onOfflineHoursChanges " + isOfflineHoursOn);
    }
}
