package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

import org.json.JSONObject;

/**
 * Interface for Registration Code Use Case
 **/
public interface IRegistrationCodeUseCase {
    /**
     * It's is for submitting the registration code
     *
     * @param smSession  session cookies sent with the request
     * @param url        url of the registration code api
     * @param jsonObject input parameters of the registration code api
     **/
    void getRegistrationCode(String smSession, String url, JSONObject jsonObject);
}
