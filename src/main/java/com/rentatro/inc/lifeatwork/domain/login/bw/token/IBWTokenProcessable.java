/*
 * Callbacks for the BW token request: handelBwTokenData gets a BWTokenResponseModel, while
 * handleBwTokenError gets only a plain message string.
 */
package com.rentatro.inc.lifeatwork.domain.login.bw.token;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel;

public interface IBWTokenProcessable extends IDomainReachable {

    void handelBwTokenData(BWTokenResponseModel bwTokenResponseModel);

    void handleBwTokenError(String message);

}
