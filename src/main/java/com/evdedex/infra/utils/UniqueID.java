/*
 * Each id is a random version 4 UUID in its 36-character hyphenated form.
 */
package com.evdedex.infra.utils;

import java.util.UUID;

public abstract class UniqueID {

    /**
     * A new event id for a message the consumer sends.
     */
    public static String createUniqueMessageEventId() {
        return UUID.randomUUID().toString();
    }
}
