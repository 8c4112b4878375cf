/*
 * Requests health data with an SM session, a URL and a JSON request body, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health;

import org.json.JSONObject;

public interface IHealthDataUseCase {

    void healthData(String smSession, String url, JSONObject requestBody);
}
