/*
 * Contract for the forgot-PIN request, which takes a JWT token, a url and a JSON body.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin;

import org.json.JSONObject;

public interface IForgotPinIntractable {

    public void getForgotPinService(String jwtToken, String url, JSONObject body);
}
