/*
 * Wraps FirebaseAnalytics for one Context. The constructor fetches the analytics instance, and
 * each public method either logs an event or sets a user property through it. A null context
 * leaves both fields null, so every call does nothing instead of throwing.
 */
package com.rentatro.inc.lifeatwork.common.utils.firebase;

import android.content.Context;

import com.rentatro.inc.lifeatwork.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsSetUp {

    private Context context;

    private FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsSetUp(Context originContext) {
        context = originContext;
        firebaseAnalytics = context != null ? FirebaseAnalytics.getInstance(context) : null;
    }

    /**
     * Returns the cached instance. When the field is null, it fetches one from context without
     * storing it.
     */
    private FirebaseAnalytics getFirebaseAnalyticsInstance() {
        return firebaseAnalytics == null
                ?
                (context != null ? FirebaseAnalytics.getInstance(context) : null)
                : firebaseAnalytics ;
    }

    public final void setFirebaseEvent(String eventName) {
        if(eventName != null) {
            FirebaseAnalytics analytics = getFirebaseAnalyticsInstance();
            if(analytics != null) {
                analytics.logEvent(eventName, null);
            }
        }
    }

    public final void setUserProperties(String value) {
        if(context != null) {
            // The property name comes from the client_name string resource; value is passed
            // through as given, null included.
            String attributeName = context.getString(R.string.client_name);

            if(attributeName != null) {
                FirebaseAnalytics analytics = getFirebaseAnalyticsInstance();
                if(analytics != null) {
                    analytics.setUserProperty(attributeName, value);
                }
            }
        }
    }
}
