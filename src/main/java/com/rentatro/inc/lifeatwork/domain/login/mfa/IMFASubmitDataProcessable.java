/*
 * Callbacks for MFA data submission: success hands over a CreatePinModel from the registration
 * create-pin models, and failure hands over an LWError.ErrorResponse.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel;

public interface IMFASubmitDataProcessable extends IDomainReachable {
    void didSubmitData(CreatePinModel submitDataModel);

    void didSubmitDataError(LWError.ErrorResponse errorResponse);

}
