package com.rentatro.inc.lifeatwork.domain.login;

import org.json.JSONObject;

public interface ILoginUseCase {

    /**
     * Result goes to the ILoginProcessable the use case was built with, not to the return value.
     */
    void isValidLogin(String username, String password, String deviceType, JSONObject params);
}
