/*
 * Holds the key strings under which cookie values, a device identifier and two colour settings are
 * stored, exposed both as static constants and through getters on one shared instance.
 */
package com.rentatro.inc.lifeatwork.modules.sharedprefrence;

public final class SharedPrefConstants {
    /**
     * This is the only instance, because the constructor is private. Its getters return the same
     * strings as the static fields, so both access paths read identical keys.
     */
    public static final SharedPrefConstants INSTANCE = new SharedPrefConstants();
    public static final String clientCookies = "clintcookies";
    public static final String wtsdcCookies = "wtsdc";
    public static final String logontypeCookies = "logontype";
    public static final String muid = "cust_mdeviceid";
    public static final String buttonTextColor = "buttonTextC";
    public static final String iconTintColor = "iconTintColor";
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
