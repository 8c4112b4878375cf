/*
 * Gold variant network calls: a BW token request carrying a JSON body, and plan info.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen;

import org.json.JSONObject;

public interface ILoginIntractableGold {

    void getBwTokenGold(String url, String cookie, JSONObject jsonObject);

  void planInfoServiceGold(String cookie, String url);
}
