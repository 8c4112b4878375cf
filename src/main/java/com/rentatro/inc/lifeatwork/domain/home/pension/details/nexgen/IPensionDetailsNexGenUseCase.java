package com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

import org.json.JSONObject;

/**
 * Interface defining the use case for retrieving the pension details from the next-generation pension service.
 * Implementations of this interface will provide the logic for fetching pension data from the NexGen system,
 * using the provided cookies for authentication and session management.
 *
 */
public interface IPensionDetailsNexGenUseCase {
    /**
     * Uses the session cookies for authentication. The JSON object is sent as request data to the
     * endpoint.
     */
    void getPensionNexGenDetails(CookiesModel cookiesModel,String strURL, JSONObject jsonObject);
}
