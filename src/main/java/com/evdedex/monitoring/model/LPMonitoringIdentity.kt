package com.evdedex.monitoring.model

/**
 * Monitoring identity of the current user
 * Holds the consumer id and the issuer
 */
class LPMonitoringIdentity(private val consumerId: String? = "", private val issuer: String? = "") {

    /**
     * Prints the raw values. Monitoring passes this through LPLog.mask before logging it.
     */
    override fun toString(): String {
        return "{" +
                "consumerId=" + consumerId +
                ", issuer=" + issuer +
                '}'
    }
}
