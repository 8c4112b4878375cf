package com.evdedex.monitoring.model;

/**
 * A class used for parsing engagements by messaging
 */
abstract public class EngagementDetails {

    // Returns the context id
    public abstract String getContextId();

    // Returns the connector id
    public abstract String getConnectorId();
}
