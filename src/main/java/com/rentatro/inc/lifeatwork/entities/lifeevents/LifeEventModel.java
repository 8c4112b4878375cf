package com.rentatro.inc.lifeatwork.entities.lifeevents;

import java.util.ArrayList;

/**
 * LifeEventModel is a Model class
 * represent: {Get LifeEvents List API Call}
 **/


public final class LifeEventModel {
    /**
     * Stays null until set, so callers must tell "never set" apart from an empty list.
     */
    private ArrayList<LifeEvent> lifeEvent;

    public final ArrayList<LifeEvent> getLifeEvent() {
        return lifeEvent;
    }

    /**
     * The list reference is stored as passed and the getter returns that same reference.
     */
    public final void setLifeEvent(ArrayList<LifeEvent> lifeEvent) {
        this.lifeEvent = lifeEvent;
    }
}
