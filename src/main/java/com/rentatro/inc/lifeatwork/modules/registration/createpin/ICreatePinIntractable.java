package com.rentatro.inc.lifeatwork.modules.registration.createpin;

import org.json.JSONObject;

/**
 * Submits the PIN JSON with the user name and token to the given URL.
 */
public interface ICreatePinIntractable {

  void submitCreatePinService(String url, String lwUserName, String token, JSONObject json);

}
