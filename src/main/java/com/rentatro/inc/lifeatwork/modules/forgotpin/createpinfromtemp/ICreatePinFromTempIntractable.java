package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp;

import org.json.JSONObject;

/**
 * Both calls take a caller-built JSON body along with the user id and token.
 */
public interface ICreatePinFromTempIntractable {
    public void setPinSubmit(String userId, String token, JSONObject jsonObject);

    /**
     * Asks for the verification code to be sent again; reported through the resend callbacks.
     */
    public void submitResendCodeService(String userId, String token, JSONObject jsonObject);
}
