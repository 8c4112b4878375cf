/*
 * Shows the off-hours notice in a TextView, driven by broadcast intents. The intent's "delay till"
 * timestamp selects one of three message templates: today, tomorrow or a later date. The text is
 * shown, and a hide is scheduled on a Handler for that time. A timestamp of -1 hides the notice.
 * The view is held weakly, so once it is collected every method does nothing apart from managing
 * the timer.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;

public class OffHours implements IInlineMessage {
    private static final String TAG = OffHours.class.getSimpleName();
    private final String mOffHoursMessageDate;
    private final String mOffHoursMessageToday;
    private final String mOffHoursMessageTomorrow;
    private final String mOffHoursTimeZone;
    private final String mOffHoursTimeFormat;
    private final String mOffHoursDateFormat;
    private final WeakReference<TextView> mMessageTextViewRef;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the constructing
     * thread, which must have one. The hide callback runs on that thread.
     */
    private final Handler mHandler;
    private Runnable mDismissRunnable = null;

    public OffHours(Resources resources, TextView tv) {
        mOffHoursMessageDate = resources.getString(R.string.lp_ttr_message_off_hours_message);
        mOffHoursMessageToday = resources.getString(R.string.lp_ttr_message_off_hours_message_today);
        mOffHoursMessageTomorrow = resources.getString(R.string.lp_ttr_message_off_hours_message_tomorrow);
        mOffHoursTimeZone = resources.getString(R.string.lp_ttr_message_off_hours_time_zone_id);
        mOffHoursTimeFormat = resources.getString(R.string.lp_time_format);
        mOffHoursDateFormat = resources.getString(R.string.lp_date_format);

        mMessageTextViewRef = new WeakReference<>(tv);
        mHandler = new Handler();
    }

    /**
     * The Runnable is created once and cached, because removeCallbacks matches by instance; a new
     * method reference on each call would leave earlier hides still pending.
     */
    private Runnable getRunnable() {
        if (mDismissRunnable == null) {
            mDismissRunnable = this::hideMessage;
        }
        return mDismissRunnable;
    }

    private void hideMessage() {
        TextView offHoursTextView = mMessageTextViewRef.get();
        if (offHoursTextView != null) {
            offHoursTextView.setVisibility(View.GONE);
        }
    }

    /**
     * For today and tomorrow, the template gets only the short time in the configured time zone.
     * For later days, it gets the long-style date first and the time second. For example, a
     * timestamp tomorrow at 09:00 is formatted through mOffHoursMessageTomorrow with "9:00 AM" as
     * its only argument.
     */
    private String prepareMessage(long delayTillWhen) {
        if (DateUtils.isToday(delayTillWhen)) {
            Object[] args = {
                    DateUtils.getFormattedTime(mOffHoursTimeFormat, DateFormat.SHORT, delayTillWhen, mOffHoursTimeZone)
            };
            return String.format(mOffHoursMessageToday, args);

        } else if (DateUtils.isTomorrow(delayTillWhen)) {
            Object[] args = {
                    DateUtils.getFormattedTime(mOffHoursTimeFormat, DateFormat.SHORT, delayTillWhen, mOffHoursTimeZone)
            };
            return String.format(mOffHoursMessageTomorrow, args);
        } else {
            Object[] args = {
                    DateUtils.getFormattedDate(mOffHoursDateFormat, DateFormat.LONG, delayTillWhen),
                    DateUtils.getFormattedTime(mOffHoursTimeFormat, DateFormat.SHORT, delayTillWhen, mOffHoursTimeZone)
            };
            return String.format(mOffHoursMessageDate, args);
        }
    }

    private void showOffHours(long delayTillWhen, boolean isChanged) {
        TextView offHoursTextView   = mMessageTextViewRef.get();
        if (offHoursTextView == null) {
            return;
        }
        // -1 is also the default when the intent has no timestamp, so an intent without one hides
        // the notice.
        if (delayTillWhen == -1) {
            if (offHoursTextView.getVisibility() == View.VISIBLE) {
                offHoursTextView.setVisibility(View.GONE);
            }

        } else {
            // A notice that is already visible is left alone unless the sender marked the time as
            // changed, which keeps its text and pending hide as they are.
            if (offHoursTextView.getVisibility() == View.VISIBLE && !isChanged) {
                return;
            }
            String message = prepareMessage(delayTillWhen);
            LPLog.INSTANCE.d(TAG, "show off hours message: " + message + ", reShow = " + isChanged);

            // The hide fires when the off-hours period ends. For example, a timestamp 90,000 ms
            // ahead hides the text after 90 seconds. Handler treats a negative delay as zero, so a
            // timestamp that has already passed hides the text on the next loop.
            long remainingTime = delayTillWhen - System.currentTimeMillis();
            if (remainingTime > Integer.MAX_VALUE) {
                remainingTime = -2;
            }

            offHoursTextView.setText(message);
            offHoursTextView.setVisibility(View.VISIBLE);
            // Any earlier pending hide is removed first, so only one is ever scheduled.
            mHandler.removeCallbacks(getRunnable());
            mHandler.postDelayed(getRunnable(), remainingTime);
        }
    }

    @Override
    public void hide() {
        // Cancelling the timer first stops a stale hide from firing after the notice is shown
        // again later.
        mHandler.removeCallbacks(getRunnable());
        TextView offHoursTextView = mMessageTextViewRef.get();
        if (offHoursTextView != null) {
            offHoursTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void show(Context context, Intent intent) {
        // Reads the end timestamp in epoch milliseconds (defaulting to -1) and the sender's
        // "changed" flag (defaulting to false).
        long delayTillWhen = intent.getLongExtra("DELAY_TILL_WHEN", -1);
        boolean isChanged = intent.getBooleanExtra("DELAY_TILL_WHEN_CHANGED", false);
        showOffHours(delayTillWhen, isChanged);
    }
}
