/*
 * Enum singleton: init must run before getApplicationContext and getApplicationHandler return
 * non-null values. The two services exist from class load, and init passes the application context
 * only to the event manager. Static helpers derive the server domain and the http and socket URLs
 * from SERVER_URL.
 */
package com.evdedex.infra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdedex.infra.analytics.AnalyticsService;
import com.evdedex.infra.eventmanager.EventManagerService;

/**
 * SDK-wide singleton: the application context and main-thread handler, the analytics and event
 * manager services, and where the SDK's server is.
 */
public enum Infra {

    instance;

    /**
     * The system property evdedex.serverUrl points the SDK at another server (the local stand-in
     * in tests); its scheme (https or http) is the one every request and the socket use.
     */
    public static final String SERVER_URL = System.getProperty("evdedex.serverUrl", "https://chat.evdedex.example");

    private Context applicationContext;
    private Handler applicationHandler;
    private final AnalyticsService analyticsService = new AnalyticsService();
    private final EventManagerService eventManagerService = new EventManagerService();

    public void init(Context context) {
        // Keeps the application context rather than the given one, so an activity passed in is not
        // held.
        applicationContext = context.getApplicationContext();
        // Work posted through this handler runs on the main thread, whichever thread called init.
        applicationHandler = new Handler(Looper.getMainLooper());
        eventManagerService.init(applicationContext);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Handler getApplicationHandler() {
        return applicationHandler;
    }

    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    public EventManagerService getEventManagerService() {
        return eventManagerService;
    }

    /**
     * The file provider of the host app is "<prefix><package name>".
     */
    public static String getFileProviderAuthorityPrefix() {
        return "evdedex.fileprovider.";
    }

    /**
     * The domain (host and port) of SERVER_URL, which every service of the SDK is reached at.
     */
    public static String getServerDomain() {
        return SERVER_URL.replaceFirst("^[a-z]+://", "").replaceFirst("/.*$", "");
    }

    /**
     * https://domain/path, or http:// when SERVER_URL is plain http.
     */
    public static String httpUrl(String domain, String path) {
        return (SERVER_URL.startsWith("http://") ? "http://" : "https://") + domain + path;
    }

    /**
     * wss://domain/path, or ws:// when SERVER_URL is plain http.
     */
    public static String socketUrl(String domain, String path) {
        // Uses the same test as httpUrl, so socket and HTTP traffic always use the same scheme
        // choice.
        return (SERVER_URL.startsWith("http://") ? "ws://" : "wss://") + domain + path;
    }
}
