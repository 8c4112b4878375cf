/*
 * Gold variant of the MFA login calls; it has no flavor call and sends a JSON body with the BW
 * token request.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen;

import org.json.JSONObject;

public interface MFALoginIntractableGold {

    void mLoginService(String cookie, String url);

    void mLoad1Service(String cookie, String url);

    void planInfoServiceGold(String cookie, String url);

    void verifyMFA(String jwtToken, String url, JSONObject body);

    void getBwTokenGold(String url, String cookie, JSONObject jsonObject);

}
