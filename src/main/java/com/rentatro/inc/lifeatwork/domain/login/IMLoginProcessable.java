/*
 * Callbacks for the mLogin request: mLogin takes an MLoginModel on success, and mLoginError takes
 * an LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.domain.login;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel;

public interface IMLoginProcessable extends IDomainReachable {



    void mLogin(MLoginModel mLoginModel);

    void mLoginError(LWError.ErrorResponse errorResponse);

}
