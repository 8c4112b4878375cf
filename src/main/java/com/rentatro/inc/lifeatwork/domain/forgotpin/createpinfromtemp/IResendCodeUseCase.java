/*
 * Sends a resend-code request with a JWT token, URL and JSON body.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp;

import org.json.JSONObject;

public interface IResendCodeUseCase {
    void submitResendCodeUseCase(String jwtToken, String url, JSONObject jsonObject);
}
