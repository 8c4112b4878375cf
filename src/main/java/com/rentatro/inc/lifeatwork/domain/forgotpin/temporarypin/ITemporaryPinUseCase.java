/*
 * Submits a temporary-PIN request with a JWT token, URL and JSON body.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin;

import org.json.JSONObject;

public interface ITemporaryPinUseCase {
    void submitTemporaryPinUseCase(String jwtToken, String url, JSONObject jsonObject);
}
