package com.rentatro.inc.lifeatwork.modules.login.mfa;

import org.json.JSONObject;

/**
 * MFA delivery option calls take both the mLogin and mLoad URLs together with the token.
 */
public interface IMFADeviceVerificationIntractable {

  void getDeliveryOptionsService(String mLoginUrl, String mLoadUrl, String token);

  /**
   * Sends the JSON body to the same URL pair as the options call.
   */
  void setSubmitData(String mLoginUrl, String mLoadUrl, String token, JSONObject json);
}
