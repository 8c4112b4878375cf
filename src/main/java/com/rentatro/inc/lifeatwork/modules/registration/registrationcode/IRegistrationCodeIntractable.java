package com.rentatro.inc.lifeatwork.modules.registration.registrationcode;

import org.json.JSONObject;

/**
 * Both calls post JSON to the given URL with the session cookies.
 */
public interface IRegistrationCodeIntractable {

    void getRegistrationCode(String smSession, String url, JSONObject body);

    void addNewDeviceToServer(String smSession, String url, JSONObject body);

}
