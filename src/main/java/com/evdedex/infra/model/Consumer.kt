package com.evdedex.infra.model

import com.evdedex.infra.auth.LPAuthenticationParams

/**
 * Main object which holds current Consumer
 */
@SuppressWarnings("unused")
class Consumer(val lpAuthenticationParams: LPAuthenticationParams? = null,
               val brandId: String? = null,
               val consumerId: String? = null,
               val originalConsumerId:String? = null,
               val lpToken: String? = null) {

    /**
     * Equality compares only consumerId, so two consumers with different tokens or brands are
     * equal when their ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Consumer) {
            return false
        }
        val obj = other as Consumer?
        return this.consumerId == obj?.consumerId
    }

    /**
     * This hash uses only consumerId, matching equals, so equal consumers hash the same
     * in hash-based collections.
     */
    override fun hashCode(): Int {
        return consumerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Consumer(lpAuthenticationParams=$lpAuthenticationParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
    }
}
