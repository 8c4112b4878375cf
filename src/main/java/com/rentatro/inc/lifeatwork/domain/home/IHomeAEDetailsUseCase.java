/*
 * Requests AE details using a cookie, a URL and a JSON request body.
 */
package com.rentatro.inc.lifeatwork.domain.home;

import org.json.JSONObject;

public interface IHomeAEDetailsUseCase {
    void getAEDetailsService(String cookie, String url, JSONObject body);
}
