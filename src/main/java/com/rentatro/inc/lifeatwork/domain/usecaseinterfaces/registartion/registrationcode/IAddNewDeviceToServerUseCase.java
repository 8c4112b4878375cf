package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

import org.json.JSONObject;

/**
 * Interface for Add New Device To Server Use Case
 **/
public interface IAddNewDeviceToServerUseCase {
    /**
     * It's is for adding the user's new device to the server
     *
     * @param userId      user id of the user for whom the screen is shown
     * @param deviceId    device id of user's device
     * @param requestBody input parameters of the add new device api
     **/
    void addNewDeviceToServer(String userId, String deviceId, JSONObject requestBody);
}
