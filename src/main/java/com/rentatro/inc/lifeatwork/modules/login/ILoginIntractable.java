package com.rentatro.inc.lifeatwork.modules.login;

import org.json.JSONObject;

/**
 * Network calls for the login flow; each takes the endpoint and the session cookies, and results
 * come back through the matching viewable callbacks.
 */
public interface ILoginIntractable {

  void mLoginService(String cookie, String url);

  void mLoad1Service(String cookie, String url);

  void checkLoginService(String jwtToken, String extraCookie, String url, JSONObject body);

  void planInfoService(String cookie, String url);

  void getFlavorService(String jwtToken, String smSession, String url);

  void getBwToken(String url, String session);
}
