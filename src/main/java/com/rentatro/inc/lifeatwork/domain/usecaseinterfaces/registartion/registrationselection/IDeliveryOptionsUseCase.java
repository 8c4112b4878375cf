package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import org.json.JSONObject;

/**
 * Interface for Delivery Options Use Case
 **/
public interface IDeliveryOptionsUseCase {
    /**
     * It's is for getting the registration code delivery options
     *
     * @param deviceId    device id of user's device
     * @param userId      user id of the user for whom the screen is shown
     * @param requestBody input parameters of the delivery options api
     **/
    void deliveryOptions(String deviceId, String userId, JSONObject requestBody);
}
