/*
 * Holds an effective and an expiry Date with plain getters and setters; nothing checks their
 * order, and the getters hand back the stored Date objects themselves.
 */
package com.rentatro.inc.lifeatwork.entities.lifeevents;

import java.util.Date;

/**
 * Period is a Model class
 * represent: {Get LifeEvents List API Call}
 **/


public final class Period {
    private Date effectiveDate;
    private Date expiryDate;

    public final Date getEffectiveDate() {
        return effectiveDate;
    }

    public final void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public final Date getExpiryDate() {
        return expiryDate;
    }

    public final void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
}
