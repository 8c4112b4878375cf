package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions;

import org.json.JSONObject;

/**
 * Registration delivery calls; both take a JSON body with the session cookies and a URL.
 */
public interface IDeviceVerificationIntractable {

  void getDeliveryOptionsService(String smSession, String url, JSONObject body);

  void setSubmitData(String smSession, String url, JSONObject body);
}
