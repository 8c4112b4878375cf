/*
 * Issues the mLogin call with a cookie string and a URL, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface IMLoginUseCase {

    void mLogin(String cookie, String url);
}
