package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel;

/**
 * Both the create pin and resend code results share TemporaryPinModel, so callers tell them apart
 * by which method is invoked.
 */
public interface ICreatePinFromTempViewable extends IDomainReachable {
    /***
     * Handles respective interface calls made on the success response for create pin from temp service call.
     *
     * @param model the model that will contain the response from temporary pin api.
     */
    void createPinServiceResponse(TemporaryPinModel model);

    /***
     * Handles respective interface calls made on the fail response for create pin from temp service call.
     *
     * @param model the error response from temporary pin api.
     */
    void createPinServiceFailure(LWError.ErrorResponse model);

    /***
     * Handles respective interface calls made on the success response for resend code service call.
     *
     * @param model the model that will contain the response from resend code api.
     */
    void resendCodeServiceResponse(TemporaryPinModel model);

    /***
     * Handles respective interface calls made on the fail response for resend code service call.
     *
     * @param model the error response from resend code api.
     */
    void resendCodeServiceFailure(LWError.ErrorResponse model);
}
