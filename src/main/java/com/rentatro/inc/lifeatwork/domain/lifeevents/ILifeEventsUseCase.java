package com.rentatro.inc.lifeatwork.domain.lifeevents;

/**
 * Defines a contract for retrieving life events data from the backend service.
 * Implementations of this interface will handle the fetching of life events data
 * and provide it to the caller.
 *
 */
public interface ILifeEventsUseCase {
    /**
     * Authenticates with an access token instead of cookies, unlike the Gold variant.
     */
    void lifeEventsData(String strURL, String accessToken);
}
