package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions;

import org.json.JSONObject;

/**
 * Looks up service URLs using the given url and JSON body.
 */
public interface IRegistrationSelectionIntractable {

  void getUrlLocatorService(String url, JSONObject body);
}
