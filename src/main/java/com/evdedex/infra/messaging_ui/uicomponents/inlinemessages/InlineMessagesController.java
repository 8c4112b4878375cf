/*
 * Manages two inline notices for one conversation: a time-to-respond (TTR) snackbar over the
 * message list and an off-hours text view. Which notices are enabled is read from Configuration
 * when the object is built. register() subscribes to a local broadcast for each enabled notice,
 * then asks the conversations module for the target's off-hours status. Each broadcast is acted on
 * only when its target ID matches the conversation provider's. Showing one notice always hides the
 * other first. unregister() stops both receivers, and a later register() re-registers the same
 * receivers.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.uicomponents.IConversationProvider;
import com.evdedex.messaging.MessagingFactory;

import java.lang.ref.WeakReference;

public class InlineMessagesController {

    private static final String TAG = "InlineMessagesController";
    private boolean mOffHoursNotificationEnabled;
    private boolean mTTRNotificationEnabled;
    protected LocalBroadcastReceiver mTTRReceiver;
    private LocalBroadcastReceiver mOffHoursTTRReceiver;
    private IInlineMessage mTTRSnackBar;
    private IInlineMessage mOffHours;
    private final IConversationProvider mConversationProvider;
    /**
     * Held weakly so the controller does not keep the screen's context alive. It is read when a
     * TTR broadcast arrives.
     */
    private WeakReference<Context> mContext;

    public InlineMessagesController(Context context, Resources resources, View view, IConversationProvider conversationProvider) {
        mConversationProvider = conversationProvider;
        mOffHoursNotificationEnabled = Configuration.getBoolean(R.bool.ttr_message_off_hours_enabled);
        mTTRNotificationEnabled = !Configuration.getBoolean(R.bool.disableTTRPopup);
        mTTRSnackBar = new TTRSnackBar(resources, view.findViewById(R.id.lpui_recycler_view));
        mOffHours = new OffHours(resources, view.findViewById(R.id.lpmessaging_ui_off_hours_view));
        mContext  = new WeakReference<>(context);
    }

    /**
     * A missing extra gives null, which never equals the provider's ID, so the broadcast is
     * ignored. The provider's getTargetId must not return null, or equals throws.
     */
    private boolean isTargetIdMatch(Intent intent) {
        boolean ret = false;
        final String targetId = intent.getStringExtra("CONVERSATION_TARGET_ID");
        if(mConversationProvider.getTargetId().equals(targetId)) {
            ret = true;
        }

        return ret;
    }

    public void register(String targetId) {
        registerTTRReceiver();
        registerOffHoursTTRReceiver();

        // Called after both receivers are set up, so any off-hours broadcast this request triggers
        // can be received.
        MessagingFactory.getInstance().getController().amsConversations.notifyOffHoursStatus(targetId);
    }

    public void unregister() {
        if (mOffHoursTTRReceiver != null) {
            mOffHoursTTRReceiver.unregister();
        }
        if (mTTRReceiver != null) {
            mTTRReceiver.unregister();
        }
    }

    /**
     * Only the TTR snackbar is hidden here; any off-hours notice stays as it is.
     */
    public void onConversationResolved() {
        mTTRSnackBar.hide();
    }

    public void registerTTRReceiver() {
        if(mTTRNotificationEnabled) {
            // The first call builds the receiver. Later calls re-register the existing one after
            // unregister(), so repeated register/unregister cycles reuse a single receiver.
            if (mTTRReceiver == null) {
                mTTRReceiver = new LocalBroadcastReceiver.Builder()
                        .addAction("BROADCAST_UPDATE_CONVERSATION_TTR")
                        .build((context, intent) -> onTtrBroadcast(context, intent));

            } else {
                mTTRReceiver.register();
            }
        }
    }

    private void registerOffHoursTTRReceiver() {
        if(mOffHoursNotificationEnabled) {
            if (mOffHoursTTRReceiver == null) {
                mOffHoursTTRReceiver = new LocalBroadcastReceiver.Builder()
                        .addAction("BROADCAST_UPDATE_CONVERSATION_OFF_HOURS")
                        .build((context, intent) -> onOffHoursBroadcast(context, intent));

            } else {
                mOffHoursTTRReceiver.register();
            }
        }
    }

    public void hideAll() {
        mOffHours.hide();
        mTTRSnackBar.hide();
    }

    /**
     * Shows the notice with the context stored at construction, not the broadcast's context. If
     * that context has been garbage-collected, the broadcast is dropped.
     */
    private void onTtrBroadcast(Context context, Intent intent) {
        com.evdedex.infra.log.LPLog.INSTANCE.d(TAG, "TTR broadcast");
        if(isTargetIdMatch(intent)) {
            // Show with the context given at construction, if it is still alive
            Context storedContext = mContext.get();
            if (storedContext != null) {
                showTTR(storedContext, intent);
            }
        }
    }

    private void onOffHoursBroadcast(Context context, Intent intent) {
        com.evdedex.infra.log.LPLog.INSTANCE.d(TAG, "Off hours broadcast");
        if(isTargetIdMatch(intent)) {
            // Unlike the TTR path, the broadcast's own context is used here.
            showOffHours(context, intent);
        }
    }

    private void showTTR(Context context, Intent intent) {
        // Hiding the off-hours notice first means at most one notice is visible at a time.
        mOffHours.hide();
        mTTRSnackBar.show(context, intent);
    }

    private void showOffHours(Context context, Intent intent) {
        mTTRSnackBar.hide();
        mOffHours.show(context, intent);
    }
}
