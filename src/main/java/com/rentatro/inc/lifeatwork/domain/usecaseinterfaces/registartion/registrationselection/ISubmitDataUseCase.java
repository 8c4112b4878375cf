package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import org.json.JSONObject;

/**
 * Interface for Submit Data Use Case
 **/
public interface ISubmitDataUseCase {
    /**
     * It's is for submitting the selected registration data
     *
     * @param smSession  session cookies sent with the request
     * @param url        url of the submit registration api
     * @param jsonObject input parameters of the submit registration api
     **/

    void submitRegistrationUseCase(String smSession, String url, JSONObject jsonObject);
}
