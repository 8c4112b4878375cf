package com.rentatro.inc.lifeatwork.modules.login.mfa;

import org.json.JSONObject;

/**
 * MFA delivery option calls take the session cookies and the JWT token together with the URL.
 */
public interface IMFADeviceVerificationIntractable {

  void getDeliveryOptionsService(String smSession, String url, String jwtToken);

  /**
   * Sends the JSON body to the given URL.
   */
  void setSubmitData(String smSession, String jwtToken, String url, JSONObject body);
}
