/*
 * Callbacks a view implements to receive the forgot-PIN outcome: a ForgotPinModel on success or an
 * LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel;

public interface IForgotPinViewable extends IDomainReachable {

    public void didForgotPinSuccess(ForgotPinModel model);

    public void didForgotPinFailed(LWError.ErrorResponse error);

}
