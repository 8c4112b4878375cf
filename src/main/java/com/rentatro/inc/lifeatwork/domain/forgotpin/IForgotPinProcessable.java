package com.rentatro.inc.lifeatwork.domain.forgotpin;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel;

/**
 * Callbacks for the forgot-PIN request; errors arrive as a structured LWError response.
 */
public interface IForgotPinProcessable extends IDomainReachable {

    // Define the callback method to handle the response data
    void didForgotPinSuccess(ForgotPinModel objForgotPin);

    // Define a callback method to handle errors
    void didForgotPinError(LWError.ErrorResponse errorResponse);
}
