/*
 * Requests plan info with a cookie string and a URL, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface IPlanInfoUseCase {

    void getPlanInfo(String cookie, String url);
}
