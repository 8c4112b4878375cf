package com.rentatro.inc.lifeatwork.domain.forgotpin;

import org.json.JSONObject;

/**
 * Starts the forgot-PIN call; results reach IForgotPinProcessable.
 */
public interface IForgotPinUseCase {
    void callForgotPinService(String buildVersion, String previousBuildVersion, JSONObject buildPayload);
}
