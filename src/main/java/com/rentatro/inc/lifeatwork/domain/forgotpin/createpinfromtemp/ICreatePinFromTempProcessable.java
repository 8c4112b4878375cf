package com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel;

/**
 * Callbacks for creating a PIN from a temporary PIN; success carries a TemporaryPinModel.
 */
public interface ICreatePinFromTempProcessable extends IDomainReachable {

    // Define the callback method to handle the response data
    void didCreatePinFromTempSuccess(TemporaryPinModel temporaryPin);

    // Define a callback method to handle errors
    void didCreatePinFromTempError(LWError.ErrorResponse errorResponse);
}
