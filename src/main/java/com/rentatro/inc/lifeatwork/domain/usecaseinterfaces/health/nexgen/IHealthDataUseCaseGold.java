package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

import org.json.JSONObject;

public interface IHealthDataUseCaseGold {

    /**
     * Takes a CookiesModel where the other health use case takes a session string.
     */
    void healthDataGold(CookiesModel cookiesModel, String url, JSONObject requestBody);
}
