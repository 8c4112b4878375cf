package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete;

import org.json.JSONObject;

/**
 * Interface for Registration Complete Use Case
 **/
public interface IRegistrationCompleteUseCase {
    /**
     * It's is for registering the user's device
     *
     * @param userId      user id of the user for whom the screen is shown
     * @param deviceId    device id of user's device
     * @param deviceName  device name of user's device
     * @param requestBody input parameters of the register device complete api
     **/
    void registerDevice(String userId, String deviceId, String deviceName, JSONObject requestBody);
}
