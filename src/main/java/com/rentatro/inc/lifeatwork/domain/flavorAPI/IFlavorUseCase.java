/*
 * Starts a flavor request from a JWT header, session value and URL.
 */
package com.rentatro.inc.lifeatwork.domain.flavorAPI;

public interface IFlavorUseCase {
    void flavorData(String jwtTokenHeader, String smSession, String url);
}
