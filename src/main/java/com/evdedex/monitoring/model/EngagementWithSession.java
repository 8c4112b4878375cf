/*
 * Declares an engagement result bound to a session, with session, visitor and page ids and
 * per-engagement details.
 */
package com.evdedex.monitoring.model;

import java.util.List;

public abstract class EngagementWithSession {

    public abstract String getSessionId();

    public abstract String getVisitorId();

    public abstract String getPageId();

    public abstract List<EngagementDetails> getEngagementDetailsList();
}
