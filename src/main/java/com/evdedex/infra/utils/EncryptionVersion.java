/*
 * fromInt turns a stored ordinal back into a version, giving NONE for any out-of-range number such
 * as -1 or 2.
 */
package com.evdedex.infra.utils;

/**
 * How a stored value is encrypted: NONE keeps it plain, VERSION_1 is AES-GCM with the app's key.
 */
public enum EncryptionVersion {
    NONE,
    VERSION_1;

    public static EncryptionVersion fromInt(int ordinal) {
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : NONE;
    }
}
