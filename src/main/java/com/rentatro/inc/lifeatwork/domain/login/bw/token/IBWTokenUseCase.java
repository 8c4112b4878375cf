/*
 * Requests BW token data and returns void; note that the URL comes before the session argument.
 */
package com.rentatro.inc.lifeatwork.domain.login.bw.token;

public interface IBWTokenUseCase {
    void getBWTokenData(String url, String session);

}
