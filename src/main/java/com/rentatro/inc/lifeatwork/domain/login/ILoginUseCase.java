/*
 * Starts a login check from a JWT header, an extra cookie, a URL and a JSON body, and returns
 * nothing.
 */
package com.rentatro.inc.lifeatwork.domain.login;

import org.json.JSONObject;

public interface ILoginUseCase {

    void isValidLogin(String jwtTokenHeader, String extraCookie, String url, JSONObject jsonObject);
}
