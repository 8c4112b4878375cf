package com.rentatro.inc.lifeatwork.domain.home.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Defines a contract for retrieving health snapshot data from the backend service, tailored for Gold user requirements.
 * Implementations of this interface will handle the fetching of the health snapshot data
 * and provide it to the caller through callback methods in {@link IHomeHealthSnapshotGoldProcessable}.
 *
 */
public interface IHomeHealthSnapshotGoldUseCase {
    /**
     * Starts the fetch using the session cookies and the endpoint. The outcome comes back through
     * the processable's callbacks.
     */
    void getHealthSnapshotGold(CookiesModel cookiesModel, String strURL);
}
