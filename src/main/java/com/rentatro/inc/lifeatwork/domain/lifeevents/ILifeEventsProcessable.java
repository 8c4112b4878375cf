package com.rentatro.inc.lifeatwork.domain.lifeevents;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEventResponse;

/**
 * Defines callback methods for handling success and error responses from the life events data service.
 * Implementations of this interface can process the life events response data and handle errors accordingly.
 *
 */
public interface ILifeEventsProcessable extends IDomainReachable {
    /**
     * Success callback carrying the parsed life events response.
     */
    void didReceiveLifeEventsData(LifeEventResponse lifeEventResponse);
    /**
     * Error callback, carrying the shared structured error response.
     */
    void didReceiveLifeEventsDataError(LWError.ErrorResponse errorResponse);
}
