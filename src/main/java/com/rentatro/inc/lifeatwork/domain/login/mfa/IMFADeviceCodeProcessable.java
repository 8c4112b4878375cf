/*
 * Callbacks for MFA verification: success reuses the login CheckLoginModel, and failure delivers
 * an LWError.ErrorResponse, as the login check does.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel;

public interface IMFADeviceCodeProcessable extends IDomainReachable {


    void isMFAVerified(CheckLoginModel checkLoginModel);

    void isMFAVerifiedError(LWError.ErrorResponse errorResponse);

}
