package com.rentatro.inc.lifeatwork.modules.home.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Gold home requests, authenticated by cookies and an explicit url rather than user id and token.
 */
public interface IHomeIntractableGold {
    /***
     * Handles the call for current life event service with the required parameters.
     *
     * @param cookiesModel object that will be passed as parameter to api call.
     * @param url url to hit
     */
    void getAEDetailsService(CookiesModel cookiesModel, String url);

    /***
     * Handles the call for pension service call
     *
     * @param cookiesModel object that will be passed as parameter to api call.
     * @param url   API url for pension summary
     */
    void getPensionSummaryGold(CookiesModel cookiesModel, String url);

    /***
     * Handles the call for Health Snapshot details service with the required parameters.
     *
     * @param url url to hit
     * @param cookiesModel object that will be passed as parameter to api call.
     */
    void getHealthSnapshot(CookiesModel cookiesModel, String url);

}
