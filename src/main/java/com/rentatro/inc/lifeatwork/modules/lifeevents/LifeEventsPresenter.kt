/*
 * Passes each domain callback for life events straight to the view interface and adds no logic of
 * its own.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents

import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEventResponse

class LifeEventsPresenter(private var ilifeEventsViewable: ILifeEventsViewable) :
    ILifeEventsProcessable {
    override fun didReceiveDomainReachableError(errorCode: Int) {
        ilifeEventsViewable.didReceiveDomainReachableError(errorCode)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        ilifeEventsViewable.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(message: String?) {
        ilifeEventsViewable.didReceiveSessionToken(message)
    }

    /**
     * A successful response reaches the view as lifeEventsDataFetchSuccess, so the view method
     * names differ from the domain ones here.
     */
    override fun didReceiveLifeEventsData(response: LifeEventResponse) {
        ilifeEventsViewable.lifeEventsDataFetchSuccess(response)
    }

    /**
     * Error responses go to lifeEventsDataFetchFailed unchanged.
     */
    override fun didReceiveLifeEventsDataError(error: LWError.ErrorResponse) {
        ilifeEventsViewable.lifeEventsDataFetchFailed(error)
    }
}
