/*
 * Requests the pension summary with only a cookie and URL, no body.
 */
package com.rentatro.inc.lifeatwork.domain.home;

public interface IHomePensionSummaryUseCase {
    void getPensionSummary(String cookie, String url);
}
