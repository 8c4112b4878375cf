/*
 * Holds one life event as nine plain string fields, each read and replaced through its own getter
 * and setter pair, and LifeEventModel carries a list of these inside a LifeEventResponse. Nothing
 * is validated or converted, so each field stays null until its setter runs, and a setter given
 * null or an empty string stores it unchanged.
 */
package com.rentatro.inc.lifeatwork.entities.lifeevents;

/**
 * LifeEvent is a Model class
 * represent: {Get LifeEvents List API Call}
 **/


public final class LifeEvent {
    /**
     * The fields keep their text exactly as set, and even the period fields are strings rather
     * than the Date values used in Period, so any parsing is left to callers.
     */
    private String name;
    private String identifier;
    private String description;
    private String status;
    private String periodPreview;
    private String reviewOnlyPeriod;
    private String correctionPeriod;
    private String directLink;
    /**
     * The cut-off date is kept as raw text, and its format is not checked here.
     */
    private String cutOffDateStrLE;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getPeriodPreview() {
        return periodPreview;
    }

    public final void setPeriodPreview(String periodPreview) {
        this.periodPreview = periodPreview;
    }

    public final String getReviewOnlyPeriod() {
        return reviewOnlyPeriod;
    }

    public final void setReviewOnlyPeriod(String reviewOnlyPeriod) {
        this.reviewOnlyPeriod = reviewOnlyPeriod;
    }

    public final String getCorrectionPeriod() {
        return correctionPeriod;
    }

    public final void setCorrectionPeriod(String correctionPeriod) {
        this.correctionPeriod = correctionPeriod;
    }

    public final String getDirectLink() {
        return directLink;
    }

    public final void setDirectLink(String directLink) {
        this.directLink = directLink;
    }

    public final String getCutOffDateStrLE() {
        return cutOffDateStrLE;
    }

    public final void setCutOffDateStrLE(String cutOffDateStrLE) {
        this.cutOffDateStrLE = cutOffDateStrLE;
    }
}
