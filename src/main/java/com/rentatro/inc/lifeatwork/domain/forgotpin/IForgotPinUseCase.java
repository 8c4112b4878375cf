/*
 * Sends a forgot-PIN request with a JWT token, URL and JSON body.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin;

import org.json.JSONObject;

public interface IForgotPinUseCase {
    void callForgotPinService(String jwtToken, String url, JSONObject jsonObject);
}
