/*
 * Requests the health snapshot with only a cookie and URL, no body.
 */
package com.rentatro.inc.lifeatwork.domain.home;

public interface IHomeHealthSnapshotUseCase {
    void getHealthSnapshot(String cookie, String url);
}
