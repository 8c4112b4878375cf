package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete;

import org.json.JSONObject;

/**
 * The JWT token is sent together with the session cookies and JSON body.
 */
public interface IRegistrationCompleteIntractable {

  void getDeviceRegistrationService(String smSession, String jwtToken, String url, JSONObject body);
}
