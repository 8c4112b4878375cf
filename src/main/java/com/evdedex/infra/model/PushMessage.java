/*
 * Pairs a brand id with a message string; both are fixed at construction and read only through
 * getters.
 */
package com.evdedex.infra.model;

/**
 * A message that came by push notification for a brand.
 */
public class PushMessage {

    private final String brandId;
    private final String message;

    public PushMessage(String brandId, String message) {
        this.brandId = brandId;
        this.message = message;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getMessage() {
        return message;
    }
}
