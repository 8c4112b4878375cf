package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete;

import org.json.JSONObject;

/**
 * pName is sent together with the token and JSON body.
 */
public interface IRegistrationCompleteIntractable {

  void getDeviceRegistrationService(String mLoginUrl, String pName, String token, JSONObject jb);
}
