package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

import org.json.JSONObject;

/**
 * Interface for Registration Code Use Case
 **/
public interface IRegistrationCodeUseCase {
    /**
     * It's is for submitting the registration code
     *
     * @param userId      user id of the user for whom the screen is shown
     * @param deviceId    device id of user's device
     * @param requestBody input parameters of the registration code api
     **/
    void getRegistrationCode(String userId, String deviceId, JSONObject requestBody);
}
