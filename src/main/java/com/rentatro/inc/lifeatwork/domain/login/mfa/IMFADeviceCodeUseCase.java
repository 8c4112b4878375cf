/*
 * Sends an MFA verification with a JWT token, a URL and a JSON body, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

import org.json.JSONObject;

public interface IMFADeviceCodeUseCase {

    void verifyMFA(String jwtToken, String url, JSONObject jsonObject);

}
