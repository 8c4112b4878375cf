/*
 * Relays every life events use-case callback to the view one-for-one. Success delivers Gold data
 * and failure delivers the full error response. Domain, session-timeout, session-token and NexGen
 * session-cookie events pass through unchanged.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents.nexgen

import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsProcessableGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen.LifeEventResponseGold
import com.rentatro.inc.lifeatwork.modules.lifeevents.ILifeEventsViewable

class LifeEventsPresenterGold constructor(
    private var ilifeEventsViewable: ILifeEventsViewable
) : ILifeEventsProcessableGold {

    override fun didReceiveLifeEventsData(lifeEventsData: LifeEventResponseGold) {
        ilifeEventsViewable.lifeEventsDataSuccessGold(lifeEventsData)
    }

    /**
     * Unlike the chat presenter, this one passes the whole ErrorResponse to the view, which has
     * its own failure method.
     */
    override fun didReceiveLifeEventsDataError(error: LWError.ErrorResponse) {
        ilifeEventsViewable.lifeEventsDataFetchFailed(error)
    }

    override fun didReceiveDomainReachableError(resourceID: Int) {
        ilifeEventsViewable.didReceiveDomainReachableError(resourceID)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        ilifeEventsViewable.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(token: String?) {
        ilifeEventsViewable.didReceiveSessionToken(token)
    }

    /**
     * Carries the cookie model itself rather than a token string, unlike didReceiveSessionToken.
     */
    override fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) {
        ilifeEventsViewable.didReceiveSessionTokenNexGen(cookiesModel)
    }

}
