package com.rentatro.inc.lifeatwork.domain.home.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.AEDetailsModelResponseGold;

/**
 * Defines callback methods for handling success and error responses
 * from the AE details service for Gold users.
 * Implementations of this interface can process the response data from the service.
 *
 */
public interface IHomeAEDetailsProcessableGold extends IDomainReachable {
    /**
     * Success callback with the parsed Gold AE details. Although it is named like a getter, it is
     * a callback the use case invokes.
     */
    void getAEDetailsGold(AEDetailsModelResponseGold aeDetailsResponseGold);

    /**
     * Error callback for the same request. It takes the shared structured error type.
     */
    void getAEDetailsError(LWError.ErrorResponse errorResponse);
}
