package com.rentatro.inc.lifeatwork.entities;

/**
 * A resource container, intended as a means of isolating references to resources from the rest of the
 * system.
 */
public final class R {

    /**
     * Not instantiable.
     */
    private R() {
    }
}
