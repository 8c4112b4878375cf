package com.rentatro.inc.lifeatwork.modules.registration.registrationcode;

import org.json.JSONObject;

/**
 * Both calls post JSON to the same login URL with the token.
 */
public interface IRegistrationCodeIntractable {

    void getRegistrationCode(String mLoginUrl, String token, JSONObject json);

    void addNewDeviceToServer(String mLoginUrl, String token, JSONObject json);

}
