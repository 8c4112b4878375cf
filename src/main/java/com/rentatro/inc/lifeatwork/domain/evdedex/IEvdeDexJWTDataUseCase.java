package com.rentatro.inc.lifeatwork.domain.evdedex;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

public interface IEvdeDexJWTDataUseCase {
    /**
     * Sends the JWT request using the cookies and url given by the caller; nothing comes back
     * here.
     */
    void getEvdeDexJwtToken(CookiesModel cookiesModel, String url);

}
