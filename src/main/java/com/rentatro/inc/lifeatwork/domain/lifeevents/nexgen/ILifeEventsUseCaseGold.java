package com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Interface for handling life events use case in the gold tier.
 * This interface provides a method for retrieving life events data from an external service
 * using the provided cookies and URL.
 *
 */
public interface ILifeEventsUseCaseGold {
    /**
     * Authenticates with session cookies instead of an access token.
     */
    void lifeEventsDataGold(CookiesModel cookies, String strURL);
}
