package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete;

import org.json.JSONObject;

/**
 * Interface for Registration Complete Use Case
 **/
public interface IRegistrationCompleteUseCase {
    /**
     * It's is for registering the user's device
     *
     * @param smSession  session cookies sent with the request
     * @param jwtToken   JWT token sent with the request
     * @param url        url of the register device complete api
     * @param jsonObject input parameters of the register device complete api
     **/
    void registerDevice(String smSession, String jwtToken, String url, JSONObject jsonObject);
}
