/*
 * Holds app-wide connection and update settings in static fields, read directly or through getters
 * on the single INSTANCE.
 */
package com.rentatro.inc.lifeatwork.utils;

public final class Configuration {
    
    public static final Configuration INSTANCE = new Configuration();

    /**
     * The system property lifeatwork.baseUrl points the app at another portal (the local stand-in in tests).
     */
    public static String BASE_URL = System.getProperty("lifeatwork.baseUrl", "https://www6.portal.example/login/v3/msrvcs/clients/urlLocator/");

    public static final int TIMEOUT = 60000;
    public static final boolean IS_HTTPS = true;
    /**
     * Unlike the final flags, this can be reassigned, which changes what getFORCE_UPDATE returns.
     */
    public static boolean FORCE_UPDATE = true;
    /**
     * Matches the id parameter in bwPlayStoreURL, so changing one means changing the other.
     */
    public static final String bwAppPackage = "com.rentatro.bw";
    public static final String bwPlayStoreURL = "https://play.google.com/store/apps/details?id=com.rentatro.bw&hl=en&gl=US";

    private Configuration() {}

    /**
     * Returns the current static value, which later assignments to BASE_URL change.
     */
    public final String getBASE_URL() {
        return BASE_URL;
    }

    public final int getTIMEOUT() {
        return TIMEOUT;
    }

    public final boolean getIS_HTTPS() {
        return IS_HTTPS;
    }

    public final boolean getFORCE_UPDATE() {
        return FORCE_UPDATE;
    }

    public final String getBwAppPackage() {
        return bwAppPackage;
    }

    public final String getBwPlayStoreURL() {
        return bwPlayStoreURL;
    }
    
}
