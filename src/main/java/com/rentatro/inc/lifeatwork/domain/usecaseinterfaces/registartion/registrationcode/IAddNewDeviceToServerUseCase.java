package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

import org.json.JSONObject;

/**
 * Interface for Add New Device To Server Use Case
 **/
public interface IAddNewDeviceToServerUseCase {
    /**
     * It's is for adding the user's new device to the server
     *
     * @param smSession  session cookies sent with the request
     * @param url        url of the add new device api
     * @param jsonObject input parameters of the add new device api
     **/
    void addNewDeviceToServer(String smSession, String url, JSONObject jsonObject);
}
