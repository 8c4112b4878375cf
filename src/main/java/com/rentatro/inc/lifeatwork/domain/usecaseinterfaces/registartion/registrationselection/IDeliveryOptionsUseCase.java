package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import org.json.JSONObject;

/**
 * Interface for Delivery Options Use Case
 **/
public interface IDeliveryOptionsUseCase {
    /**
     * It's is for getting the registration code delivery options
     *
     * @param smSession  session cookies sent with the request
     * @param url        url of the delivery options api
     * @param jsonObject input parameters of the delivery options api
     **/
    void deliveryOptions(String smSession, String url, JSONObject jsonObject);
}
