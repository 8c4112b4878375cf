/*
 * Holds a brand id and an on/off switch; logUserEvent writes the event as one debug line tagged
 * with the brand, or does nothing while switched off.
 */
package com.evdedex.infra.analytics;

import com.evdedex.infra.log.LPLog;

/**
 * Logs the SDK's analytics events of the current brand while analytics are enabled.
 */
public class AnalyticsService {

    /**
     * Null until setBrandId is called, so earlier events log as "brand null".
     */
    private String brandId;
    private boolean isAnalyticsEnabled = true;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setIsAnalyticsEnabled(boolean isAnalyticsEnabled) {
        this.isAnalyticsEnabled = isAnalyticsEnabled;
    }

    public void logUserEvent(AnalyticsEvent event) {
        if (!isAnalyticsEnabled) {
            return;
        }
        LPLog.INSTANCE.d("AnalyticsService", "brand " + brandId + ": " + event);
    }
}
