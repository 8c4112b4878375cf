package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions;

import org.json.JSONObject;

/**
 * Registration delivery calls; both take a JSON body with the same URL and token.
 */
public interface IDeviceVerificationIntractable {

  void getDeliveryOptionsService(String mLoginUrl, String token, JSONObject json);

  void setSubmitData(String mLoginUrl, String token, JSONObject json);
}
