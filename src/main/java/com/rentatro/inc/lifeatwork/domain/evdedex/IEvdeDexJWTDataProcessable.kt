/*
 * Callback contract for an EvdeDex JWT request: implementers receive an EvdeDexJwtModel or an
 * LWError.ErrorResponse, plus the inherited reachability and session callbacks.
 */
package com.rentatro.inc.lifeatwork.domain.evdedex

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.evdedex.EvdeDexJwtModel

interface IEvdeDexJWTDataProcessable : IDomainReachable {
    fun didReceiveEvdeDexJwtData(evdeDexJwtModel: EvdeDexJwtModel)
    fun didReceiveEvdeDexJwtDataError(errorResponse: LWError.ErrorResponse)
}
