package com.rentatro.inc.lifeatwork.modules.login.mfa;

import org.json.JSONObject;

/**
 * Login calls for the MFA flow; verifyMFA posts the JSON body to the given path.
 */
public interface MFALoginIntractable {

    void mLoginService(String url, String token);

    void mLoad1Service(String url, String token);

    void planInfoService(String url, String token);

    /**
     * The third argument is named accept here and symbol in ILoginIntractable.
     */
    void getFlavorService(String authUrl, String token, String accept);

    void verifyMFA(String path, String authorization, JSONObject jsonObject);

    void getBwToken(String url, String token);

}
