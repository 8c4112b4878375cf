package com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen.LifeEventResponseGold;

/**
 * Interface for processing life events in the gold tier.
 * This interface handles success and error responses from the life events service
 * and provides methods to process the response data.
 *
 */
public interface ILifeEventsProcessableGold extends IDomainReachable {
    /**
     * The method names match the non-Gold interface, but the payload type differs, so the two
     * interfaces cannot be swapped for one another.
     */
    void didReceiveLifeEventsData(LifeEventResponseGold lifeEventResponse);

    /**
     * Error callback, carrying the shared structured error response.
     */
    void didReceiveLifeEventsDataError(LWError.ErrorResponse errorResponse);
}
