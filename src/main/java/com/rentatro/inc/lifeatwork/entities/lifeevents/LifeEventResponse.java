package com.rentatro.inc.lifeatwork.entities.lifeevents;

/**
 * LifeEventResponse is a Model class
 * represent: {Get LifeEvents List API Call}
 **/


public final class LifeEventResponse {
    /**
     * Status and response are set separately, so either one may be null when the other is present.
     */
    private Status status;
    private LifeEventModel response;

    public final Status getStatus() {
        return status;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Returns null when the call carried no body, so check the status first.
     */
    public final LifeEventModel getResponse() {
        return response;
    }

    public final void setResponse(LifeEventModel response) {
        this.response = response;
    }
}
