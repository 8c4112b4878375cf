/*
 * Callbacks for the mLoad1 request: mLoad1 takes an MLoad1Model on success, and mLoad1Error takes
 * an LWError.ErrorResponse on failure.
 */
package com.rentatro.inc.lifeatwork.domain.login;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model;

public interface IMLoad1Processable extends IDomainReachable {


    void mLoad1(MLoad1Model mLoad1Model);

    void mLoad1Error(LWError.ErrorResponse errorResponse);

}
