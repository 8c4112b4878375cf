/*
 * Receives the outcome of an AE details request through two separate callbacks: a details model on
 * success, or an LWError.ErrorResponse on error.
 */
package com.rentatro.inc.lifeatwork.domain.home;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.AEDetailsModel;

public interface IHomeAEDetailsProcessable extends IDomainReachable {
    void getAEDetails(AEDetailsModel objAEDetails);
    void getAEDetailsError(LWError.ErrorResponse objErrorResponse);
}
