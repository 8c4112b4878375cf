package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp;

import org.json.JSONObject;

/**
 * Both calls take a caller-built JSON body along with the JWT token and url.
 */
public interface ICreatePinFromTempIntractable {
    public void setPinSubmit(String jwtToken, String url, JSONObject body);

    /**
     * Asks for the verification code to be sent again; reported through the resend callbacks.
     */
    public void submitResendCodeService(String jwtToken, String url, JSONObject body);
}
