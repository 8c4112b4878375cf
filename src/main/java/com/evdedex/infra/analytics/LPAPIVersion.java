/*
 * A single constant whose lowercase text is exposed through getValue instead of the enum name.
 */
package com.evdedex.infra.analytics;

/**
 * Which generation of the SDK's API a call came through.
 */
public enum LPAPIVersion {
    EVDEDEX("evdedex");

    private final String value;

    LPAPIVersion(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
