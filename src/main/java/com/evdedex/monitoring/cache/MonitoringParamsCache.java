/*
 * Declares cached monitoring parameters: a connector id, the monitoring identities, and a
 * domain-map update that reports success as a boolean.
 */
package com.evdedex.monitoring.cache;

import com.evdedex.monitoring.model.LPMonitoringIdentity;

import java.util.ArrayList;
import java.util.HashMap;

abstract public class MonitoringParamsCache {

    public abstract String getConnectorId();

    public abstract ArrayList<LPMonitoringIdentity> getMonitoringIdentities();

    public abstract boolean updateCsdsDomains(HashMap<String, String> domains);
}
