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
     * @param cookie the session cookies of the logged-in user to validate the service call.
     * @param url    the url of the service.
     * @param body   object that will be passed as parameter to api call.
     */
    void getAEDetailsService(String cookie, String url, JSONObject body);

    /***
     * Handles the call for a/e notice details service with the required parameters.
     *
     * @param cookie the session cookies of the logged-in user to validate the service call.
     * @param url    the url of the service.
     * @param body   object that will be passed as parameter to api call.
     */
    void getAENoticeDetailsService(String cookie, String url, JSONObject body);

    /***
     * Handles the call for Health Snapshot details service with the required parameters.
     *
     * @param cookie the session cookies of the logged-in user to validate the service call.
     * @param url    the url of the service.
     */
    void getHealthSnapshot(String cookie, String url);

    /***
     * Handles the call for bw token service with the required parameters.
     *
     * @param url     the url of the service.
     * @param session the session cookies of the logged-in user to validate the service call.
     */
    void getBwToken(String url, String session);

    /***
     * Handles the call for Health Equity Service with the required parameters.
     *
     * @param cookie the session cookies of the logged-in user to validate the service call.
     * @param url    the url of the service.
     */
    void getHealthEquityData(String cookie, String url);

    /***
     * Handles the call for getting bw account summary.
     *
     * @param url         the url of the account summary service.
     * @param deviceID    device id; not sent with the request.
     * @param token       the session cookies of the logged-in user.
     * @param requestBody request body; not sent with the request.
     */
    void getBWAccountSummary(String url, String deviceID, String token, JSONObject requestBody);

    /***
     * Handles the call for getting pension summary.
     *
     * @param cookie the session cookies of the logged-in user to validate the service call.
     * @param url    the url of the service.
     */
    void getPensionSummary(String cookie, String url);
}
