/*
 * Cancels a brand's notification using the brand id as tag and its hashCode as id, so it matches
 * only a notification posted with that same pair.
 */
package com.evdedex.infra.handler;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The SDK's notifications, one per brand.
 */
public abstract class NotificationHandler {

    public static abstract class Android {

        public static void hideNotification(Context context, String brandId) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && brandId != null) {
                manager.cancel(brandId, brandId.hashCode());
            }
        }
    }
}
