package com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel;

/**
 * Callbacks for resending the code; success also carries a TemporaryPinModel.
 */
public interface IResendCodeProcessable extends IDomainReachable {

    // Define the callback method to handle the response data
    void didResendCodeSuccess(TemporaryPinModel temporaryPin);

    // Define a callback method to handle errors
    void didResendCodeError(LWError.ErrorResponse errorResponse);
}
