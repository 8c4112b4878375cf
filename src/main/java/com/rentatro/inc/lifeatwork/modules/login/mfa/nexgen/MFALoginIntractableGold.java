package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen;

import org.json.JSONObject;

/**
 * Gold MFA login calls; the plan info and BW token calls use the Gold forms.
 */
public interface MFALoginIntractableGold {

    void mLoginService(String url, String token);

    void mLoad1Service(String url, String token);

    void planInfoServiceGold(String url, String token);

    void verifyMFA(String path, String authorization, JSONObject jsonObject);

    void getBwTokenGold(String path, String authorization, JSONObject jsonObject);

}
