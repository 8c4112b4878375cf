/*
 * Has the same signature as IPlanInfoUseCase: it takes a cookie string and a URL, and returns
 * void.
 */
package com.rentatro.inc.lifeatwork.domain.login.nexgen;

public interface IPlanInfoUseCaseGold {

    void getPlanInfo(String cookie, String url);
}
