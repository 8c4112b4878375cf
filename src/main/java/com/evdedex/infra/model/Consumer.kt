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
     * This hash mixes every field while equals uses only consumerId, so equal consumers can hash
     * differently in hash-based collections.
     */
    override fun hashCode(): Int {
        var result = lpAuthenticationParams?.hashCode() ?: 0
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (consumerId?.hashCode() ?: 0)
        result = 31 * result + (originalConsumerId?.hashCode() ?: 0)
        result = 31 * result + (lpToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Consumer(lpAuthenticationParams=$lpAuthenticationParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
    }
}
