package com.rentatro.inc.lifeatwork.modules.evdedex;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Fetches a live person JWT, authenticated by cookies.
 */
public interface IEvdeDexIntractor {
    /**
     * Get JSON Web token from lifeAtWork server.
     * @param cookiesModel cookies passed along with the request.
     * @param url url of the JWT token service.
     */
    void getEvdeDexJwtToken(CookiesModel cookiesModel, String url);
}
