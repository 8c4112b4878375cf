package com.rentatro.inc.lifeatwork.modules.login;

import org.json.JSONObject;

/**
 * Network calls for the login flow; each takes the endpoint and the auth token, and results come
 * back through the matching viewable callbacks.
 */
public interface ILoginIntractable {

  void mLoginService(String url, String token);

  void mLoad1Service(String url, String token);

  void checkLoginService(String mLoginURL, String mToken, String idToken, JSONObject json);

  void planInfoService(String url, String token);

  void getFlavorService(String url, String authorization, String symbol);

  void getBwToken(String url, String token);
}
