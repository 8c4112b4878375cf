/*
 * Submits a PIN made from a temporary one, with token, URL and JSON body.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp;

import org.json.JSONObject;

public interface ICreatePinFromTempUseCase {
    void submitPinUseCase(String jwtToken, String url, JSONObject jsonObject);
}
