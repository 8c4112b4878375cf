package com.evdedex.monitoring.requests

/**
 * Base class for all monitoring requests
 */
internal abstract class BaseMonitoringRequest {
    companion object
}
