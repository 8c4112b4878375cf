/*
 * Measures and logs, under the LOGIN flow tag, how long the connection process and each of its
 * steps take, in wall-clock milliseconds held in static fields shared by the whole process. Each
 * step has a Start method that records System.currentTimeMillis() and an End method that records
 * the end time and logs end minus start. The overall connection pairs startConnecting with
 * connected or startDisconnecting. socketReady reads the open-socket end time, so
 * openSocketTaskEnd must run before it. A repeated Start call simply overwrites the earlier start.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;

/**
 * Application analytics helper class for connection process
 */
public abstract class AmsConnectionAnalytics {

    // overall time
    private static long mStartConnectingTime = 0L;
    /**
     * Set by connected() and read by startDisconnecting(), which logs how long the connection
     * lasted and then zeroes it.
     */
    private static long mLastConnectingTime = 0L;

    // db thread task
    private static long mDataBaseTaskStart = 0L;
    private static long mDataBaseTaskEnd = 0L;

    // collect SDK configuration data task
    private static long mCollectSDKConfigurationDataTaskStart = 0L;
    private static long mCollectSDKConfigurationDataTaskEnd = 0L;

    // remove old images task
    private static long mRemoveOlderImagesTaskStart = 0L;
    private static long mRemoveOlderImagesTaskEnd = 0L;

    // lptag task
    private static long mLptagTaskStart = 0L;
    private static long mLptagTaskEnd = 0L;

    // Csds task
    private static long mCsdsTaskStart = 0L;
    private static long mCsdsTaskEnd = 0L;

    // site setting task
    private static long mSiteSettingsFetcherTaskStart = 0L;
    private static long mSiteSettingsFetcherTaskEnd = 0L;

    // configuration task
    private static long mConfigurationFetcherTaskStart = 0L;
    private static long mConfigurationFetcherTaskEnd = 0L;

    // idp task
    private static long mIdpTaskStart = 0L;
    private static long mIdpTaskEnd = 0L;

    // concurrent tasks
    private static long mConcurrentTasksStart = 0L;
    private static long mConcurrentTasksEnd = 0L;

    // close connection task
    private static long mCloseConnectionTaskStart = 0L;
    private static long mCloseConnectionTaskEnd = 0L;

    // open socket task
    private static long mOpenSocketTaskStart = 0L;
    /**
     * Unlike the other end-time fields, this one is read outside its own End method: socketReady()
     * measures from this moment.
     */
    private static long mOpenSocketTaskEnd = 0L;

    public static void startConnecting() {
        mStartConnectingTime = System.currentTimeMillis();
    }

    public static void connected() {
        mLastConnectingTime = System.currentTimeMillis();
        // Example: startConnecting at 1000 and connected at 1600 logs 600 millis.
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "Connection time overall = " + (mLastConnectingTime - mStartConnectingTime) + " millis");
        // Zeroing the start time marks the attempt as finished, so a later startDisconnecting()
        // reports time connected instead of time spent trying.
        mStartConnectingTime = 0L;
    }

    public static void startDisconnecting() {
        // A non-zero start time means connected() has not run since startConnecting(), so this
        // disconnect interrupts an attempt; e.g. start at 1000 and disconnect at 1300 logs "tried
        // to connect for 300 millis".
        if (mStartConnectingTime > 0L) {
            LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "Disconnecting. tried to connect for " + (System.currentTimeMillis() - mStartConnectingTime) + " millis");
            mStartConnectingTime = 0L;
        }
        else {
            // Otherwise the interval runs from the last connect: connected at 1600 and disconnect
            // at 5000 logs 3400. If mLastConnectingTime is already 0 (for example on a second
            // disconnect in a row), the logged figure is the raw current time in millis.
            LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "Disconnecting. was connected for " + (System.currentTimeMillis() - mLastConnectingTime) + " millis");
            mLastConnectingTime = 0L;
        }
    }

    public static void databaseTaskStart() {
        mDataBaseTaskStart = System.currentTimeMillis();
    }

    public static void databaseTaskEnd() {
        mDataBaseTaskEnd = System.currentTimeMillis();
        // If databaseTaskStart() never ran, the start is still 0L and the logged duration equals
        // the current epoch time; a second End call without a new Start measures from the same
        // older start. Every Start/End pair below behaves the same way.
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "DataBaseTask: task time = " + (mDataBaseTaskEnd - mDataBaseTaskStart) + " millis");
    }

    public static void collectSDKConfigurationDataTaskStart() {
        mCollectSDKConfigurationDataTaskStart = System.currentTimeMillis();
    }

    public static void collectSDKConfigurationDataTaskEnd() {
        mCollectSDKConfigurationDataTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "CollectSDKConfigurationDataTask: task time = " + (mCollectSDKConfigurationDataTaskEnd - mCollectSDKConfigurationDataTaskStart) + " millis");
    }

    public static void removeOlderImagesTaskStart() {
        mRemoveOlderImagesTaskStart = System.currentTimeMillis();
    }

    public static void removeOlderImagesTaskEnd() {
        mRemoveOlderImagesTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "RemoveOlderImagesTask: task time = " + (mRemoveOlderImagesTaskEnd - mRemoveOlderImagesTaskStart) + " millis");
    }

    public static void lptagTaskStart() {
        mLptagTaskStart = System.currentTimeMillis();
    }

    public static void lptagTaskEnd() {
        mLptagTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "LptagTask: task time = " + (mLptagTaskEnd - mLptagTaskStart) + " millis");
    }

    public static void csdsTaskStart() {
        mCsdsTaskStart = System.currentTimeMillis();
    }

    public static void csdsTaskEnd() {
        mCsdsTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "CsdsTask: task time = " + (mCsdsTaskEnd - mCsdsTaskStart) + " millis");
    }

    public static void siteSettingsFetcherTaskStart() {
        mSiteSettingsFetcherTaskStart = System.currentTimeMillis();
    }

    public static void siteSettingsFetcherTaskEnd() {
        mSiteSettingsFetcherTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "SiteSettingsFetcherTask: task time = " + (mSiteSettingsFetcherTaskEnd - mSiteSettingsFetcherTaskStart) + " millis");
    }

    public static void configurationFetcherTaskStart() {
        mConfigurationFetcherTaskStart = System.currentTimeMillis();
    }

    public static void configurationFetcherTaskEnd() {
        mConfigurationFetcherTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "ConfigurationFetcherTask: task time = " + (mConfigurationFetcherTaskEnd - mConfigurationFetcherTaskStart) + " millis");
    }

    public static void idpTaskStart() {
        mIdpTaskStart = System.currentTimeMillis();
    }

    public static void idpTaskEnd() {
        mIdpTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "IdpTask: task time = " + (mIdpTaskEnd - mIdpTaskStart) + " millis");
    }

    public static void concurrentTasksStart() {
        mConcurrentTasksStart = System.currentTimeMillis();
    }

    public static void concurrentTasksEnd() {
        mConcurrentTasksEnd = System.currentTimeMillis();
        // This span is kept in its own fields, so calls to the per-task Start/End methods do not
        // change it.
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "ConcurrentTasks: task time = " + (mConcurrentTasksEnd - mConcurrentTasksStart) + " millis");
    }

    public static void closeConnectionTaskStart() {
        mCloseConnectionTaskStart = System.currentTimeMillis();
    }

    public static void closeConnectionTaskEnd() {
        mCloseConnectionTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "CloseConnectionTask: task time = " + (mCloseConnectionTaskEnd - mCloseConnectionTaskStart) + " millis");
    }

    public static void openSocketTaskStart() {
        mOpenSocketTaskStart = System.currentTimeMillis();
    }

    public static void openSocketTaskEnd() {
        mOpenSocketTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "OpenSocketTask: task time = " + (mOpenSocketTaskEnd - mOpenSocketTaskStart) + " millis");
    }

    public static void socketReady() {
        // Gives the gap between openSocketTaskEnd() and this call; if openSocketTaskEnd() never
        // ran, the field is 0L and the raw current time is logged. The value has no unit suffix
        // but is in millis.
        LPLog.INSTANCE.d(AmsConnectionAnalytics.class.getSimpleName(), FlowTags.LOGIN, "OpenSocketTask: socket ready! time since socket opened: " + (System.currentTimeMillis() - mOpenSocketTaskEnd));
    }

}
