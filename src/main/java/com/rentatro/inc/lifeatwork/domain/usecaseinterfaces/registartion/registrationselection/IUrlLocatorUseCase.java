package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import org.json.JSONObject;

/**
 * Interface for URL Locator Use Case
 **/
public interface IUrlLocatorUseCase {
    /**
     * It's is for getting the registration options from the url locator
     *
     * @param url        url of the url locator api
     * @param jsonObject input parameters of the url locator api
     **/
    void urlLocator(String url, JSONObject jsonObject);
}
