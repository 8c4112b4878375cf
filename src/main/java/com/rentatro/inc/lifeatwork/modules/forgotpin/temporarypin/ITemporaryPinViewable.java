/*
 * Callbacks a view implements for the result of the temporary-PIN submission. Success delivers a
 * TemporaryPinModel and failure delivers an LWError.ErrorResponse.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel;

public interface ITemporaryPinViewable extends IDomainReachable {

    public void didTemporaryPinSuccess(TemporaryPinModel model);

    public void didTemporaryPinError(LWError.ErrorResponse error);

}
