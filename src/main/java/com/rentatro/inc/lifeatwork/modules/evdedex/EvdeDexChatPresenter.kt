package com.rentatro.inc.lifeatwork.modules.evdedex

import com.rentatro.inc.lifeatwork.domain.evdedex.IEvdeDexJWTDataProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.evdedex.EvdeDexJwtModel

class EvdeDexChatPresenter constructor(private var iEvdeDexViewable: IEvdeDexViewable) : IEvdeDexJWTDataProcessable {
    /**
     * A null jwtToken is dropped without notifying the view, so the loading indicator stays
     * visible in that case.
     */
    override fun didReceiveEvdeDexJwtData(evdeDexJwtModel: EvdeDexJwtModel) {
        val jwtToken = evdeDexJwtModel.jwtToken
        if (jwtToken != null) {
            iEvdeDexViewable.handleEvdeDexJwtData(jwtToken)
        }
    }


    /**
     * Errors are not forwarded here, so the view gets no callback and loading is never hidden on
     * failure.
     */
    override fun didReceiveEvdeDexJwtDataError(error: LWError.ErrorResponse) {
        //handle evdeDex fetch jwt token error case here
    }

    /**
     * Remaining callbacks pass straight through to the view unchanged.
     */
    override fun didReceiveDomainReachableError(resourceID: Int) {
        iEvdeDexViewable.didReceiveDomainReachableError(resourceID)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        iEvdeDexViewable.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(message: String?) {
        iEvdeDexViewable.didReceiveSessionToken(message)
    }
}
