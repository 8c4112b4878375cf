package com.rentatro.inc.lifeatwork.modules.evdedex;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;

/**
 * Receives the live person JWT as a bearer string.
 */
public interface IEvdeDexViewable extends IDomainReachable {
    /**
     * Handles the Live person JWT Token received from the server.
     * @param jwtToken The live person JWT Token passed.
     */
    void handleEvdeDexJwtData(String jwtToken);
}
