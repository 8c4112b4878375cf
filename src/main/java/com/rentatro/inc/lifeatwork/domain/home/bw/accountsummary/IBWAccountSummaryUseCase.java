package com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary;

import org.json.JSONObject;

/**
 * Defines a contract for retrieving account summary data from the BW service.
 * Implementations of this interface will handle the use case of fetching the account summary
 * data and processing it accordingly.
 *
 */
public interface IBWAccountSummaryUseCase {
    /**
     * Takes the endpoint, user id and session cookie as separate strings. The JSON object is
     * passed along as request data for the call.
     */
    void getBWAccountSummaryData(String strURL,
                                 String strUserId, String strCookieValue,
                                 JSONObject jsonObject);
}
