package com.rentatro.inc.lifeatwork.domain.home.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Defines a contract for retrieving AE details data from the backend service,
 * tailored for Gold user requirements.
 * Implementations of this interface will handle the fetching of the data
 * and provide it to the caller through callback methods in {@link IHomeAEDetailsProcessableGold}.
 *
 */
public interface IHomeAEDetailsUseCaseGold {
    /**
     * Session cookies come as one model rather than as separate strings. Results are delivered
     * through the processable given to the provider.
     */
    void getAEDetailsServiceGold(CookiesModel cookiesModel, String strURL);
}
