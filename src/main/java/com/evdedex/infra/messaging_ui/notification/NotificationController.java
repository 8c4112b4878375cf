/*
 * Holds the process-wide notification state for the messaging UI, kept per brand in two maps:
 * stored push messages and unread counts. Clearing a brand removes both of its map entries,
 * broadcasts an unread count of zero, and then hides that brand's notification.
 */
package com.evdedex.infra.messaging_ui.notification;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.handler.NotificationHandler;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.PushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum NotificationController {

    /**
     * The single enum constant is the only instance, so every caller reads and changes the same
     * two maps.
     */
    instance;

    private static final String TAG = NotificationController.class.getSimpleName();
    private Map<String, Integer> mUnreadMessagesCounter = new HashMap<>();  // Key - brand ID
    /**
     * Stored push messages, keyed by the same brand ID that clearMessagesForBrand removes.
     */
    private Map<String, List<PushMessage>> mPushMessages = new HashMap<>();

    /**
     * Sends the count as an int extra on a system-wide broadcast through the given context, so any
     * receiver registered for this action string gets it.
     */
    private void sendUpdateIntent(Context context, int numOfUnreadMessages) {
        Intent intent = new Intent("ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION");
        intent.putExtra("ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA", numOfUnreadMessages);
        context.sendBroadcast(intent);
    }

    public void clearMessagesForBrand(final Context context, final String brandId) {
        LPLog.INSTANCE.i(TAG, "Clearing notification messages for brand " + brandId);

        // Drop the stored messages and unread count for this brand
        mPushMessages.remove(brandId);
        mUnreadMessagesCounter.remove(brandId);

        // Update the number of unread messages
        sendUpdateIntent(context, 0);

        // Hide notification
        NotificationHandler.Android.hideNotification(context, brandId);
    }
}
