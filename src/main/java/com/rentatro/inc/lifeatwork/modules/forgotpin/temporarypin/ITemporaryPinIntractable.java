/*
 * Contract for submitting a temporary PIN with a JWT token, a url and a JSON body.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin;

import org.json.JSONObject;

public interface ITemporaryPinIntractable {

    public void setTemporaryPinSubmit(String jwtToken, String url, JSONObject body);
}
