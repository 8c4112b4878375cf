/*
 * Issues the mLoad1 call with a cookie string and a URL, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface IMLoad1UseCase {

    void mLoad1(String cookie, String url);
}
