package com.rentatro.inc.lifeatwork.domain.home.pension;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel;

import java.util.List;

/**
 * Defines callback methods for handling success and error responses
 * from the pension details service.
 * Implementations of this interface can process the response data from the service.
 *
 */
public interface IPensionDetailsProcessable extends IDomainReachable {
    /**
     * Delivers the pension details as a raw string, which the receiver is left to parse.
     */
    void didReceivedPensionDetails(String pensionDetailsResponse);
    /**
     * Error path, carrying the shared structured error response.
     */
    void didReceivedPensionDetailsCodeError(LWError.ErrorResponse errorResponse);

    /**
     * Receives the card models after they have been processed by the use case.
     */
    void handlePensionData(List<PensionCardDetailModel> pensionCardModelList);
}
