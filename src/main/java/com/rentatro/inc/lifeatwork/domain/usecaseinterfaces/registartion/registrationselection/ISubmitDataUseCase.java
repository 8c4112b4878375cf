package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import org.json.JSONObject;

/**
 * Interface for Submit Data Use Case
 **/
public interface ISubmitDataUseCase {
    /**
     * It's is for submitting the selected registration data
     *
     * @param userId      user id of the user for whom the screen is shown
     * @param deviceId    device id of user's device
     * @param requestBody input parameters of the submit registration api
     **/

    void submitRegistrationUseCase(String userId, String deviceId, JSONObject requestBody);
}
