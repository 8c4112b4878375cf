package com.rentatro.inc.lifeatwork.domain.home.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenPensionMainResponse;

/**
 * Defines callback methods for handling success and error responses
 * from the pension summary service for Gold users.
 * Implementations of this interface can process the response data from the service.
 *
 */
public interface IHomePensionSummaryGoldProcessable extends IDomainReachable {
    /**
     * Success callback with the parsed Gold pension summary. It has the same name as the use-case
     * method, but it is the receiving side.
     */
    void getPensionSummaryGold(NexGenPensionMainResponse nexGenPensionMainResponse);

    /**
     * Error callback for the same request, using the shared structured error response.
     */
    void getPensionSummaryGoldError(LWError.ErrorResponse errorResponse);

}
