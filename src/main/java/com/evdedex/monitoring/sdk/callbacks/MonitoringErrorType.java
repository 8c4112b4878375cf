/*
 * Names five kinds of failure as plain enum constants, with no data attached.
 */
package com.evdedex.monitoring.sdk.callbacks;

/**
 * Why an engagement request failed.
 */
public enum MonitoringErrorType {
    NOT_INITIALIZED,
    NO_NETWORK,
    CSDS_ERROR,
    IDP_ERROR,
    ACCDN_ERROR
}
