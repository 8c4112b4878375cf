/*
 * Requests AE notice details using a cookie, a URL and a JSON body.
 */
package com.rentatro.inc.lifeatwork.domain.home;

import org.json.JSONObject;

public interface IHomeAENoticeDetailsUseCase {
    void getAENoticeDetailsService(String cookie, String url, JSONObject body);
}
