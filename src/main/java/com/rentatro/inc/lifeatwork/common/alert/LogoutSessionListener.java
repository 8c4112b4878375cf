/*
 * Callback contract with a single method, for reacting to a session logout.
 */
package com.rentatro.inc.lifeatwork.common.alert;

public interface LogoutSessionListener {
    void onSessionLogout();
}
