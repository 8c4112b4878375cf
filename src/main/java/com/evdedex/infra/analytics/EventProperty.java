/*
 * Holds one name and value of an analytics event; toString renders name=value, and a null value
 * prints as null.
 */
package com.evdedex.infra.analytics;

/**
 * A named value of an analytics event.
 */
public class EventProperty {

    private final String name;
    private final Object value;

    public EventProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
