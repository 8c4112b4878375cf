package com.rentatro.inc.lifeatwork.entities.lifeevents;

/**
 * Status is a Model class
 * represent: {Get LifeEvents List API Call}
 **/


public final class Status {
    /**
     * The code is a String, so comparisons must use equals and not ==.
     */
    private String code;
    private String message;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * Null until set and never defaulted.
     */
    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
