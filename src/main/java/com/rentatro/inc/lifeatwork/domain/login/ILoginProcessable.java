/*
 * Callbacks for a login check: isValidLogin receives a CheckLoginModel on success, and
 * isValidLoginError receives an LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.domain.login;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel;

public interface ILoginProcessable extends IDomainReachable {

    void isValidLogin(CheckLoginModel checkLoginModel);

    void isValidLoginError(LWError.ErrorResponse errorResponse);
}
