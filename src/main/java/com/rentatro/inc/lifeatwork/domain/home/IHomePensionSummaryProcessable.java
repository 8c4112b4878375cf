/*
 * Receives pension summary outcomes through three callbacks: a summary model on success, an
 * LWError.ErrorResponse on error, and a separate no-argument call for a null data response.
 */
package com.rentatro.inc.lifeatwork.domain.home;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.PensionSummaryModel;

public interface IHomePensionSummaryProcessable extends IDomainReachable {
    void getPensionSummary(PensionSummaryModel objPensionSummary);
    void getPensionSummaryError(LWError.ErrorResponse objErrorResponse);
    void handleNullDataResponse();
}
