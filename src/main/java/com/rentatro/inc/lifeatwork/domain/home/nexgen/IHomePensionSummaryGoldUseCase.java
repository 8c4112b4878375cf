package com.rentatro.inc.lifeatwork.domain.home.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Defines a contract for retrieving pension summary data from the backend service, tailored for Gold user requirements.
 * Implementations of this interface will handle the fetching of the pension summary data
 * and provide it to the caller through callback methods in {@link IHomePensionSummaryGoldProcessable}.
 *
 */
public interface IHomePensionSummaryGoldUseCase {
    /**
     * Starts the fetch using the session cookies and the endpoint. The result is reported through
     * the processable's callbacks.
     */
    void getPensionSummaryGold(CookiesModel cookiesModel, String strURL);
}
