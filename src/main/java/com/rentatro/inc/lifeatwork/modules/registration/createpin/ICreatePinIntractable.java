package com.rentatro.inc.lifeatwork.modules.registration.createpin;

import org.json.JSONObject;

/**
 * Submits the PIN JSON with the session cookies and JWT token to the given URL.
 */
public interface ICreatePinIntractable {

  void submitCreatePinService(String smSession, String jwtToken, String url, JSONObject body);

}
