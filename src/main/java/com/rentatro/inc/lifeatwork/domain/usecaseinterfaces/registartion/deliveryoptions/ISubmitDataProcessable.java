/*
 * Callback contract for submitting device verification data: success delivers a
 * DeviceVerificationSubmitDataModel and failure an LWError.ErrorResponse, each through its own
 * method, and implementers also extend IDomainReachable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.deliveryoptions;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.DeviceVerificationSubmitDataModel;

public interface ISubmitDataProcessable extends IDomainReachable {
    void didSubmitData(DeviceVerificationSubmitDataModel submitDataModel);
    void didSubmitDataError(LWError.ErrorResponse errorResponse);
}
