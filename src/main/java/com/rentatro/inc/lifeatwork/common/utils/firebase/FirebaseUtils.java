/*
 * Static entry points that build a fresh FirebaseAnalyticsSetUp on each call, to log an event or
 * set the user property. Any Exception thrown along the way is caught and printed, so it never
 * reaches the caller.
 */
package com.rentatro.inc.lifeatwork.common.utils.firebase;

import android.content.Context;

public final class FirebaseUtils {

    public static final FirebaseUtils INSTANCE = new FirebaseUtils();

    private FirebaseUtils() {
    }

    /**
     * Always returns true, so both gates below always pass.
     */
    private static boolean isProdBuild() {
        return true;
    }

    public static void setFirebaseEventProperties(Context context, String event) {
        if (isProdBuild()) {
            try {
                new FirebaseAnalyticsSetUp(context).setFirebaseEvent(event);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void setFirebaseUserProperties(Context context, String user) {
        if (isProdBuild()) {
            try {
                new FirebaseAnalyticsSetUp(context).setUserProperties(user);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
