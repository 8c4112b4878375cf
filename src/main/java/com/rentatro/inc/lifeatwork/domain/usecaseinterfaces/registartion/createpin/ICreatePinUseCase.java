package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin;

import org.json.JSONObject;

/**
 * Results come back through the processable passed to the provider.
 */
public interface ICreatePinUseCase {
    /**
     * Both pin values are passed as entered; the extra JSON object travels with the request.
     */
    void getCreatePinService(String userId, String pin, String reEnteredPin, JSONObject obj);
}
