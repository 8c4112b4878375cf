package com.rentatro.inc.lifeatwork.domain.home.healthEquity;

/**
 * Defines a contract for retrieving health equity data from the service.
 * Implementations of this interface will handle the use case of fetching the health equity
 * data and processing it accordingly.
 *
 */
public interface IHealthEquityUseCase {
    /**
     * Needs only the user id and session cookie, with no URL parameter, unlike the other use cases
     * here.
     */
    void getHealthEquityData(String strUserId, String strCookieValue);
}
