/*
 * Tracks, for one conversation target, the expected agent time-to-respond (TTR) and the off-hours
 * window, and keeps both in PreferenceManager under the target id. The constructor reloads the
 * saved values. The public calculateEffectiveTTR stores the server inputs and derives an absolute
 * deadline. showTTR and updateTTR then skip auto-messages accounts and post-survey dialogs, send
 * off-hours broadcasts through handleOffHours, and otherwise post an UpdateTTRRunnable on the
 * application handler, throttled by getTTRDisplayDelayTime. The runnable broadcasts the time left
 * when it is at least a minute. cancelAll removes the pending runnable and clears the effective
 * TTR.
 */
package com.evdedex.messaging.model;

import android.os.Bundle;
import android.os.Handler;

import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.Infra;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.MessagingFactory;

/**
 * This class is TTR manager for a conversation target
 */
public class TTRManager {

    /**
     * End of the current off-hours window in epoch milliseconds; inOffHours treats any value of 0
     * or less as "not in off hours", and -1 is what gets written on exit.
     */
    private long mTillWhenOffHours;
    private long mTTRValue;
    private long mDelayTillWhen;
    /**
     * Only assigned by the public calculateEffectiveTTR and never persisted, so after construction
     * it is 0 until that method runs.
     */
    private long mClockDiff;
    /**
     * Milliseconds; converted from seconds in the constructor.
     */
    private int mTtrFistTimeDelay;
    private int mTTRFrequency;
    /**
     * Last runnable posted to the handler; it is removed before a replacement is posted, so at
     * most one posted by this manager is queued at a time.
     */
    private UpdateTTRRunnable updateTTRRunnable;
    private long mEffectiveTTR;
    private String mTargetId;
    /**
     * Reference time for throttling: set to now plus the first-time delay on the first show, then
     * to the moment of each accepted later update.
     */
    private long mNextTTRUpdate;
    private long mManualTTR;
    private boolean firstTTRShown = false;


    /**
     * Captures the TTR, clock difference and target when it is posted, so later changes to the
     * manager's fields do not alter a run that is already queued.
     */
    public class UpdateTTRRunnable implements Runnable {
        private final long mEffectiveTTR;
        private final long mClockDiff;
        private final String mTargetId;

        public UpdateTTRRunnable(long effectiveTTR, long clockDiff,String targetId) {
            this.mEffectiveTTR = effectiveTTR;
            this.mClockDiff = clockDiff;
            this.mTargetId = targetId;
        }

        @Override
        public void run() {
            // Returns null when less than a minute remains, so no broadcast is sent then.
            TimeBundle timeBundle = getTimeToRespondMilliseconds(mEffectiveTTR, mClockDiff);
            if (timeBundle != null) {
                LPLog.INSTANCE.d(TAG, "TTR Days " + timeBundle.diffDays);
                LPLog.INSTANCE.d(TAG, "TTR Hours " + timeBundle.diffHours);
                LPLog.INSTANCE.d(TAG, "TTR Minutes " + timeBundle.diffMinutes);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CONVERSATION_TTR_TIME", timeBundle);
                bundle.putString("CONVERSATION_TARGET_ID", mTargetId);
                LocalBroadcast.sendBroadcast("BROADCAST_UPDATE_CONVERSATION_TTR", bundle);
            } else {
                LPLog.INSTANCE.d(TAG, "Don't show TTR time is less than a minute");
            }

        }
    }

    private static final String TAG = "TTRManager";

    /**
     * Looks up the active dialog twice; a null dialog counts as not being in a post survey.
     */
    private boolean isDuringPostSurveyDialog() {
        if ((MessagingFactory.getInstance().getController().amsDialogs.getActiveDialog() != null) &&
                MessagingFactory.getInstance().getController().amsDialogs.getActiveDialog().getDialogType() == DialogType.POST_SURVEY) {
            LPLog.INSTANCE.d(TAG, "This is a post survey dialog. Disabling TTR and OfflineHours banner");
            return true;
        }
        return false;
    }

    private boolean isAutoMessagesEnabled(String targetId) {
        if (MessagingFactory.getInstance().getController().mAccountsController.isAutoMessagesEnabled(targetId)) {
            LPLog.INSTANCE.d(TAG, "updateTTR: AutoMessages is enabled on this account (" + targetId + "). Disabling TTR and OfflineHours banner");
            return true;
        }
        return false;
    }

    private void removeLastTTRCallback() {
        Handler applicationHandler = Infra.instance.getApplicationHandler();

        if (applicationHandler != null) {
            applicationHandler.removeCallbacks(updateTTRRunnable);
        }
    }

    /**
     * Returns a delay in milliseconds to post the runnable with, or -1 meaning do not schedule.
     * The first call returns the first-time delay. After that, with a frequency of 60000 and
     * mNextTTRUpdate at T: a call at T-5000 or T gives -1 because the display delay has not
     * passed; a call at T+30000 gives -1 because it is inside the frequency window; a call at
     * T+70000 gives 0 and moves mNextTTRUpdate to T+70000.
     */
    private long getTTRDisplayDelayTime() {

        long result;
        if (!firstTTRShown) { // First TTR message from agent

            LPLog.INSTANCE.d(TAG, "TTR First message in the session");

            firstTTRShown = true;

            result = mTtrFistTimeDelay;

            mNextTTRUpdate = System.currentTimeMillis() + mTtrFistTimeDelay;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long diffBetweenLastUpdateAndNow = currentTimeMillis - mNextTTRUpdate;

            if (diffBetweenLastUpdateAndNow > 0) {

                if (diffBetweenLastUpdateAndNow < mTTRFrequency) {
                    return -1;
                } else {
                    mNextTTRUpdate = currentTimeMillis;
                    result = 0;
                }
            } else {

                //Wait until display delay to pass
                result = -1;
            }

        }

        LPLog.INSTANCE.d(TAG, "TTR delay " + result);

        return result;
    }

    /**
     * Missing preference entries load as -1, which the other methods read as "unset".
     */
    public TTRManager(String targetId) {

        mTargetId = targetId;
        mTillWhenOffHours = PreferenceManager.getInstance().getLongValue("TILL_WHEN_OFF_HOURS", targetId, -1);
        mTTRValue = PreferenceManager.getInstance().getLongValue("TTR_VALUE", targetId, -1);
        mDelayTillWhen = PreferenceManager.getInstance().getLongValue("DELAY_TILL_WHEN", targetId, -1);
        mEffectiveTTR = PreferenceManager.getInstance().getLongValue("EFFECTIVE_TTR", targetId, -1);
        mManualTTR = PreferenceManager.getInstance().getLongValue("MANUAL_TTR", targetId, -1);

        LPLog.INSTANCE.d(TAG, "TTRManager: loaded data from preferences. ttrValue=" + mTTRValue + ", tillWhenOffHours=" + mTillWhenOffHours
                + ", delayTillWhen=" + mDelayTillWhen + ", effectiveTTR=" + mEffectiveTTR + ", manualTTR=" + mManualTTR);

        // Configuration values are in seconds; multiplying by 1000 gives the milliseconds used by
        // the handler and by the throttle.
        mTtrFistTimeDelay = Configuration.getInteger(R.integer.ttrFirstTimeDelaySeconds) * 1000;
        mTTRFrequency = Configuration.getInteger(R.integer.ttrShowFrequencyInSeconds) * 1000;

        LPLog.INSTANCE.d(TAG, "TTRManager: TTR frequency is: " + mTTRFrequency);
    }

    /**
     * if delayTillWhen is greater than 0 and we are in off hours time range (indicated by mTillWhenOffHours), handle off hours.
     * if we are not in off hours time range, clear off hours data.
     *
     * @param targetId
     * @param delayTillWhen
     * @return true if we are in off hours time range.
     */
    private boolean handleOffHours(String targetId, long delayTillWhen) {

        boolean delayTillWhenChanged = false;
        boolean result = false;
        long currentTime = System.currentTimeMillis();

        // Enters off hours only when the end time is positive and not yet past; a past or unset
        // value goes to the exit branch.
        if (delayTillWhen > 0 && delayTillWhen >= currentTime) {
            LPLog.INSTANCE.d(TAG, "handleOffHours: in off hours, delayTillWhen = " + delayTillWhen + ", mTillWhenOffHours = " + mTillWhenOffHours);
            // Also true on first entry, when the field still holds -1, so listeners can tell a new
            // or moved window from a repeat.
            if (mTillWhenOffHours != delayTillWhen) {
                delayTillWhenChanged = true;
            }
            boolean wasInOffHours = inOffHours();
            mTillWhenOffHours = delayTillWhen;

            PreferenceManager.getInstance().setLongValue("TILL_WHEN_OFF_HOURS", targetId, delayTillWhen);
            // The broadcast is sent on every call made while in off hours, not only on changes;
            // onOfflineHoursChanges(true) fires only on entry.
            sendUpdateIntent(targetId, delayTillWhen, delayTillWhenChanged);

            // Uses the state captured before the end time was applied to the field above.
            if (!wasInOffHours) {
                MessagingFactory.getInstance().getController().mEventsProxy.onOfflineHoursChanges(true);
            }

            result = true;
        } else {
            // Acts only if the field still shows an active window, so calls made outside off hours
            // send nothing.
            if (inOffHours()) {  //We recently get out of offline hours..
                LPLog.INSTANCE.d(TAG, "handleOffHours: not in off hours, delayTillWhen = " + delayTillWhen);
                mTillWhenOffHours = -1;
                PreferenceManager.getInstance().setLongValue("TILL_WHEN_OFF_HOURS", targetId, -1);
                cancelOffHours(targetId);
            }

            result = false;
        }
        return result;

    }


    /**
     * A delayTillWhen of -1 is used by cancelOffHours to signal that off hours ended.
     */
    private void sendUpdateIntent(String targetId, long delayTillWhen, boolean delayTillWhenChanged) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", targetId);
        bundle.putLong("DELAY_TILL_WHEN", delayTillWhen);
        bundle.putBoolean("DELAY_TILL_WHEN_CHANGED", delayTillWhenChanged);
        LocalBroadcast.sendBroadcast("BROADCAST_UPDATE_CONVERSATION_OFF_HOURS", bundle);
    }

    /**
     * Reads only the stored end time and does not compare it with the clock, so it stays true
     * until handleOffHours sees the time has passed.
     */
    private boolean inOffHours() {
        boolean result = mTillWhenOffHours > 0;
        return result;
    }

    private void cancelOffHours(String targetId) {
        sendUpdateIntent(targetId, -1, false);
        MessagingFactory.getInstance().getController().mEventsProxy.onOfflineHoursChanges(false);
    }

    public void shutDown() {
        cancelAll();
    }

    /**
     * Re-checks the stored off hours value in order to disable off hours view if we recently got out of offline hours.
     *
     * @param targetId
     */
    public void updateIfOffHours(String targetId) {
        long tillWhenOffHours = PreferenceManager.getInstance().getLongValue("TILL_WHEN_OFF_HOURS", targetId, -1);

        handleOffHours(targetId, tillWhenOffHours);
    }

    /**
     * Uses mDelayTillWhen as stored by the public calculateEffectiveTTR to decide off hours.
     */
    public void showTTR(String targetId) {
        LPLog.INSTANCE.d(TAG, "showTTR: start");

        if (isAutoMessagesEnabled(targetId)) {
            return;
        }

        if (isDuringPostSurveyDialog()) {
            return;
        }

        if (handleOffHours(targetId, mDelayTillWhen)) {
            LPLog.INSTANCE.d(TAG, "showTTR: we're in off hours");

        } else {

            LPLog.INSTANCE.d(TAG, "showTTR: showing TTR");

            if (mEffectiveTTR <= 0) {
                LPLog.INSTANCE.d(TAG, "showTTR: effectiveTTR is < 0. Recalculate");
                // The recalculated value is kept in memory only; unlike updateTTR, it is not
                // written to EFFECTIVE_TTR.
                mEffectiveTTR = calculateEffectiveTTR();
            }

            LPLog.INSTANCE.d(TAG, "showTTR: effectiveTTR = " + mEffectiveTTR);

            if (mEffectiveTTR > 0) {

                long ttrDisplayDelay = getTTRDisplayDelayTime();


                LPLog.INSTANCE.d(TAG, "ttrDisplayDelay " + ttrDisplayDelay);

                // On -1, nothing is posted and any runnable already queued stays in place.
                if (ttrDisplayDelay >= 0) {
                    removeLastTTRCallback();

                    updateTTRRunnable = new UpdateTTRRunnable(mEffectiveTTR, mClockDiff, targetId);

                    Infra.instance.getApplicationHandler().postDelayed(updateTTRRunnable, ttrDisplayDelay);
                }
            }
        }
    }

    public void cancelAll() {
        removeLastTTRCallback();
        resetEffectiveTTR();
    }

    /**
     * Setting -1 makes the next showTTR recalculate from the stored inputs.
     */
    public void resetEffectiveTTR() {

        LPLog.INSTANCE.d(TAG, "resetEffectiveTTR: reset the effective TTR");

        mEffectiveTTR = -1;

        PreferenceManager.getInstance().setLongValue("EFFECTIVE_TTR", mTargetId, -1);
    }

    /**
     * Resets the stored preferences only; the in-memory fields of this instance keep their values.
     */
    public void clear() {

        PreferenceManager.getInstance().setLongValue("TILL_WHEN_OFF_HOURS", mTargetId, -1);

        PreferenceManager.getInstance().setLongValue("TTR_VALUE", mTargetId, -1);

        PreferenceManager.getInstance().setLongValue("DELAY_TILL_WHEN", mTargetId, -1);

        PreferenceManager.getInstance().setLongValue("EFFECTIVE_TTR", mTargetId, -1);

        PreferenceManager.getInstance().setLongValue("MANUAL_TTR", mTargetId, -1);
    }


    /*
        Stores a new effective TTR and schedules showing it, unless in off hours
     */
    public void updateTTR(String targetId, long effectiveTTR) {

        if (isAutoMessagesEnabled(targetId)) {

            return;
        }

        if (isDuringPostSurveyDialog()) {

            return;
        }

        if (handleOffHours(targetId, mDelayTillWhen)) {
            LPLog.INSTANCE.d(TAG, "showTTR: we're in off hours");
        } else {
            if (effectiveTTR > 0 && (mEffectiveTTR != effectiveTTR)) {
                mEffectiveTTR = effectiveTTR;

                PreferenceManager.getInstance().setLongValue("EFFECTIVE_TTR", targetId, effectiveTTR);

                long ttrDisplayDelay = getTTRDisplayDelayTime();

                LPLog.INSTANCE.d(TAG, "ttrDisplayDelay " + ttrDisplayDelay);

                if (ttrDisplayDelay >= 0) {

                    removeLastTTRCallback();

                    updateTTRRunnable = new UpdateTTRRunnable(effectiveTTR, mClockDiff, targetId);

                    Infra.instance.getApplicationHandler().postDelayed(updateTTRRunnable, ttrDisplayDelay);
                }
            }
        }
    }


    /*
        Calculate effective TTR by current time of the client, TTR global configuration
     */
    public long calculateEffectiveTTR(String targetId, long ttrValue, long manualETTR, long delayTillWhen, long clockDiff) {

        LPLog.INSTANCE.d(TAG, "calculateEffectiveTTR: targetId=" + targetId + ", ttrValue=" + ttrValue + ", manualTTR="
                + manualETTR + " ,delayTillWhen=" + delayTillWhen + ", clockDiff=" + clockDiff);

        // Returns the cached value when an effective TTR exists and the manual TTR, TTR value and
        // delay are unchanged. A change in clockDiff alone is therefore ignored. The result of
        // this method is not stored in mEffectiveTTR here.
        if ((mEffectiveTTR > 0) && (mManualTTR == manualETTR) && (mTTRValue == ttrValue) && (mDelayTillWhen == delayTillWhen)) {
            return mEffectiveTTR;
        }

        mTTRValue = ttrValue;
        mManualTTR = manualETTR;
        mDelayTillWhen = delayTillWhen;
        mClockDiff = clockDiff;

        PreferenceManager.getInstance().setLongValue("TTR_VALUE", targetId, ttrValue);
        PreferenceManager.getInstance().setLongValue("MANUAL_TTR", targetId, manualETTR);
        PreferenceManager.getInstance().setLongValue("DELAY_TILL_WHEN", targetId, delayTillWhen);

        return calculateEffectiveTTR();
    }

    /**
     * A manual TTR wins and is shifted by the clock difference. Otherwise the TTR value is added
     * to a base time. Example: ttrValue 300000, now 1000000, delayTillWhen 1200000 and clockDiff 0
     * give a base of 1200000 and a result of 1500000. With no delay ahead, the base is now and the
     * result is 1300000. If both inputs are -1, the result is -1.
     */
    private long calculateEffectiveTTR() {

        LPLog.INSTANCE.d(TAG, "calculateEffectiveTTR: TTR updated, set to show TTR");

        long result = -1l;
        long currentTime = System.currentTimeMillis();

        LPLog.INSTANCE.d(TAG, "calculateEffectiveTTR: currentTime: " + currentTime + ", clockDiff: " + mClockDiff);

        if (mManualTTR != -1) {
            result = mManualTTR + mClockDiff;
            LPLog.INSTANCE.d(TAG, "calculateEffectiveTTR: manualETTR is on (" + mManualTTR + "), return it + clockDiff: " + result);

        } else if (mTTRValue != -1) {
            // Base time is now, or the end of the delay if it is still ahead
            long delay = currentTime;
            if (mDelayTillWhen > 0) {
                // Compares the raw delay end with the local clock; clockDiff is added only once
                // the delay is known to be ahead.
                if (mDelayTillWhen > currentTime) {
                    delay = (mClockDiff + mDelayTillWhen);
                }
            }
            LPLog.INSTANCE.d(TAG, "calculateEffectiveTTR: ttrValue: " + mTTRValue + ", delay: " + delay + ". Total effectiveTTR: " + (mTTRValue + delay));

            result = (delay + mTTRValue);

        } else {
            LPLog.INSTANCE.d(TAG, "calculateEffectiveTTR: ttrValue is -1");
        }

        return result;
    }

    /**
     * Adds clockDiff to the effective TTR again before subtracting now. Example: effective
     * 1500000, clockDiff 0 and now 1380000 leave 120000, which yields a bundle; at now 1450000,
     * 50000 remains, which is under a minute, so it returns null.
     */
    private TimeBundle getTimeToRespondMilliseconds(long affectiveTTR, long clockDiff) {
        long currentTimeMillis = System.currentTimeMillis();

        long timeDiffMilliseconds = (affectiveTTR + clockDiff) - currentTimeMillis;

        TimeBundle bundle = null;

        if (timeDiffMilliseconds >= 60000L) { // If time is less than a minute dont show the TTR indication

            bundle = new TimeBundle(timeDiffMilliseconds);
        }

        return bundle;
    }
}
