/*
 * Callback contract for the PIN creation call: a created CreatePinModel comes in through one
 * method and an LWError.ErrorResponse through the other, and implementers also extend
 * IDomainReachable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel;

public interface ICreatePinProcessable extends IDomainReachable {
    void didCreatePinService(CreatePinModel createPinModel);
    void didCreatePinError(LWError.ErrorResponse errorResponse);
}
