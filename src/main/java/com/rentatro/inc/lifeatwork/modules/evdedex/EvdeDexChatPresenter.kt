/*
 * Turns JWT use-case callbacks into calls on the chat view. A token is forwarded only when
 * present, and a token error becomes a generic exception code. The domain, session-timeout and
 * session-token callbacks pass through unchanged.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex

import com.rentatro.inc.lifeatwork.domain.evdedex.IEvdeDexJWTDataProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.evdedex.EvdeDexJwtModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants

class EvdeDexChatPresenter constructor(private var iEvdeDexViewable: IEvdeDexViewable) : IEvdeDexJWTDataProcessable {
    override fun didReceiveEvdeDexJwtData(evdeDexJwtModel: EvdeDexJwtModel) {
        val jwtToken = evdeDexJwtModel.jwtToken
        // A null token produces no view call at all.
        if (jwtToken != null) {
            iEvdeDexViewable.handleEvdeDexJwtData(jwtToken)
        }
    }


    /**
     * The portal refused the chat token: the view shows the app's error.
     */
    override fun didReceiveEvdeDexJwtDataError(error: LWError.ErrorResponse) {
        // The error's contents are dropped; the view gets the ordinal of ERROR_CODE.EXCEPTION
        // through the domain-reachability path.
        iEvdeDexViewable.didReceiveDomainReachableError(APIConstants.ERROR_CODE.EXCEPTION.ordinal)
    }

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
