/*
 * Receives the outcome of an AE notice details request through two separate callbacks: a details
 * model on success, or an LWError.ErrorResponse on error.
 */
package com.rentatro.inc.lifeatwork.domain.home;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel;

public interface IHomeAENoticeDetailsProcessable extends IDomainReachable {
    void getAENoticeDetails(AENoticeDetailsModel objAEDetails);
    void getAENoticeDetailsError(LWError.ErrorResponse objErrorResponse);
}
