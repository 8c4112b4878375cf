package com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel;

/**
 * Callbacks for the temporary PIN request; errors come as LWError responses.
 */
public interface ITemporaryPinProcessable extends IDomainReachable {

    // Define the callback method to handle the response data
    void didSubmitTemporaryPinSuccess(TemporaryPinModel temporaryPin);

    // Define a callback method to handle errors
    void didSubmitTemporaryPinError(LWError.ErrorResponse errorResponse);
}
