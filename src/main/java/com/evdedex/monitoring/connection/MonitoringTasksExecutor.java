/*
 * Declares how an engagement request is run, leaving execution entirely to subclasses.
 */
package com.evdedex.monitoring.connection;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.monitoring.model.LPMonitoringIdentity;
import com.evdedex.monitoring.sdk.MonitoringParams;
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback;

import java.util.List;

/**
 * A class for the holding logic for executing tasks
 */
abstract public class MonitoringTasksExecutor {

    /**
     * Implementations take the auth parameters, target identities and monitoring parameters, and
     * report the outcome through the callback's onSuccess or onError.
     */
    public abstract void runEngagementTask(LPAuthenticationParams authParams, List<LPMonitoringIdentity> identities, MonitoringParams params, EngagementCallback callback);
}
