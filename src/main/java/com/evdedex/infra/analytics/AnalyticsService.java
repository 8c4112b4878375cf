package com.evdedex.infra.analytics;

import com.evdedex.infra.log.LPLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the SDK's analytics events of the current brand while analytics are enabled.
 */
public class AnalyticsService {

    private String brandId;
    private boolean isAnalyticsEnabled = true;
    private final List<AnalyticsEvent> events = Collections.synchronizedList(new ArrayList<>());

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
        events.add(event);
        LPLog.INSTANCE.d("AnalyticsService", "brand " + brandId + ": " + event);
    }

    public List<AnalyticsEvent> getEvents() {
        return events;
    }
}
