package com.rentatro.inc.lifeatwork.modules.lifeevents;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEventResponse;
import com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen.LifeEventResponseGold;

/**
 * Receives life events results from either the standard or the gold source.
 */
public interface ILifeEventsViewable extends IDomainReachable {

    /**
     * Callback after life Events data is fetched from the server and needs to show the events.
     * @param events The lifeEvents data that needs to be displayed.
     */
    void lifeEventsDataFetchSuccess(LifeEventResponse events);
    /**
     * Error callback after life Events data service fails to return data from server.
     * @param error The error ErrorResponse returned by server.
     */
    void lifeEventsDataFetchFailed(LWError.ErrorResponse error);

    /***
     * Handles respective interface calls and performs action on the success
     * response for life events nex gen service call.
     */
    void lifeEventsDataSuccessGold(LifeEventResponseGold nexGenMessages);
}
