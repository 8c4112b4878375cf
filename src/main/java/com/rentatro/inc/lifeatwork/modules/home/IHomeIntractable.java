package com.rentatro.inc.lifeatwork.modules.home;

import org.json.JSONObject;

/**
 * Starts each home screen request; every result is delivered through IHomeViewable rather than
 * returned.
 */
public interface IHomeIntractable {
    /***
     * Handles the call for current life event service with the required parameters.
     *
     * @param userId the user id of the logged-in user.
     * @param token  the token of the logged-in user to validate the service call.
     * @param jsonObject object that will be passed as parameter to api call.
     */
    void getAEDetailsService(String userId, String token, JSONObject jsonObject);

    /***
     * Handles the call for a/e notice details service with the required parameters.
     *
     * @param userId the user id of the logged-in user.
     * @param token  the token of the logged-in user to validate the service call.
     * @param jsonObject object that will be passed as parameter to api call.
     */
    void getAENoticeDetailsService(String userId, String token, JSONObject jsonObject);

    /***
     * Handles the call for Health Snapshot details service with the required parameters.
     *
     * @param userId the user id of the logged-in user.
     * @param token  the token of the logged-in user to validate the service call.
     */
    void getHealthSnapshot(String userId, String token);

    /***
     * Handles the call for bw token service with the required parameters.
     *
     * @param userId the user id of the logged-in user.
     * @param token  the token of the logged-in user to validate the service call.
     */
    void getBwToken(String userId, String token);

    /***
     * Handles the call for Health Equity Service with the required parameters.
     *
     * @param userId the user id of the logged-in user.
     * @param token  the token of the logged-in user to validate the service call.
     */
    void getHealthEquityData(String userId, String token);

    /***
     * Handles the call for getting bw account summary.
     *
     * @param bwToken BW token generated from bank service
     * @param orderId order id received from banking call.
     * @param token    bank token received on successful login.
     * @param webToken token for bank login
     */
    void getBWAccountSummary(String orderId, String bwToken, String token, JSONObject webToken);

    /***
     * Handles the call for getting pension summary.
     *
     * @param userId the user id of the logged-in user.
     * @param token  the token of the logged-in user to validate the service call.
     */
    void getPensionSummary(String userId, String token);
}
