package com.rentatro.inc.lifeatwork.domain.common.api

/**
 * This interface is used from after receiving domain reachable error
 */
interface IDomainReachable : ISessionTimeOut {
    /**
     * Only an integer code is passed here, with no response body.
     */
    fun didReceiveDomainReachableError(errorCode: Int)
}
