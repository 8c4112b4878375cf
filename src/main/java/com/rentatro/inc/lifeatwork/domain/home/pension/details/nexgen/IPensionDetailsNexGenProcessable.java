package com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;

/**
 * Defines callback methods for handling success and error responses from the next-generation pension details service.
 * This interface broadcasts the details and error responses for the pension details retrieved from the NexGen service.
 * Implementations of this interface can process the response data from the service.
 *
 */
public interface IPensionDetailsNexGenProcessable extends IDomainReachable {
    /**
     * Delivers the NexGen pension details as a raw string for the receiver to parse.
     */
    void didReceivedPensionDetailsNexGen(String strNexGenDetailsResponse);
    /**
     * Error path, carrying the shared structured error response.
     */
    void didReceivedPensionDetailsNexGenCodeError(LWError.ErrorResponse errorResponse);
}
