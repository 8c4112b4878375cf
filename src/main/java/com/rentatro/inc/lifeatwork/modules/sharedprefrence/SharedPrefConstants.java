package com.rentatro.inc.lifeatwork.modules.sharedprefrence;

/**
 * Holds fixed key strings, reached through INSTANCE because the constructor is private. Changing a
 * string changes the key itself, so anything stored under the old key is no longer found under the
 * new one.
 */
public final class SharedPrefConstants {
    public static final SharedPrefConstants INSTANCE = new SharedPrefConstants();
    private static final String clientCookies = "clintcookies";
    private static final String wtsdcCookies = "wtsdc";
    private static final String logontypeCookies = "logontype";
    private static final String muid = "cust_mdeviceid";
    private static final String buttonTextColor = "buttonTextC";
    private static final String iconTintColor = "iconTintColor";
    private static final String Hca = "hca";

    private SharedPrefConstants() {

    }

    public final String getClientCookies() {
        return clientCookies;
    }

    public final String getWtsdcCookies() {
        return wtsdcCookies;
    }

    public final String getLogontypeCookies() {
        return logontypeCookies;
    }

    public final String getMuid() {
        return muid;
    }


    public final String getButtonTextColor() {
        return buttonTextColor;
    }

    public final String getIconTintColor() {
        return iconTintColor;
    }
}
