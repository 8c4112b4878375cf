/*
 * Submits a JSON body, along with an SM session and a JWT token, to a URL, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

import org.json.JSONObject;

public interface IMFASubmitDataUseCase {

    void submitDataCase(String smSession, String jwtToken, String url,JSONObject jsonObject);
}
