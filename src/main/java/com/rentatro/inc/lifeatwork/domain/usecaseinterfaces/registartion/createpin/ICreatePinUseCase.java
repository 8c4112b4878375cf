package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin;

import org.json.JSONObject;

/**
 * Results come back through the processable passed to the provider.
 */
public interface ICreatePinUseCase {
    /**
     * The JSON object is sent as the request body.
     */
    void getCreatePinService(String smSession, String jwtTokenHeader, String url, JSONObject jsonObject);
}
