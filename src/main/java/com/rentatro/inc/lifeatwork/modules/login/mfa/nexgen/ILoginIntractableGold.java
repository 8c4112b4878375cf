package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen;

import org.json.JSONObject;

/**
 * Gold variant calls; the BW token call here also takes a JSON body.
 */
public interface ILoginIntractableGold {

    void getBwTokenGold(String path, String authorization, JSONObject jsonObject);

  void planInfoServiceGold(String url, String token);
}
