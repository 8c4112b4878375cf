/*
 * Pairs an event name with its properties and renders both as one text line, which
 * AnalyticsService writes to the log.
 */
package com.evdedex.infra.analytics;

import java.util.Arrays;
import java.util.List;

/**
 * One analytics event: its name (an EventName constant) and its properties.
 */
public class AnalyticsEvent {

    private final Enum<?> name;
    private final List<EventProperty> properties;

    public AnalyticsEvent(Enum<?> name, EventProperty... properties) {
        this.name = name;
        // Arrays.asList wraps the varargs array as a fixed-size list, so no properties gives an
        // empty list and none can be added later.
        this.properties = Arrays.asList(properties);
    }

    @Override
    public String toString() {
        return name + " " + properties;
    }
}
