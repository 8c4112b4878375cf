package com.rentatro.inc.lifeatwork.modules.login.mfa;

import org.json.JSONObject;

/**
 * Login calls for the MFA flow; verifyMFA posts the JSON body to the given url.
 */
public interface MFALoginIntractable {

    void mLoginService(String cookie, String url);

    void mLoad1Service(String cookie, String url);

    void planInfoService(String cookie, String url);

    void getFlavorService(String jwtToken, String smSession, String url);

    void verifyMFA(String jwtToken, String url, JSONObject body);

    void getBwToken(String url, String session);

}
