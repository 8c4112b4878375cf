/*
 * Plain in-memory holder of one brand's settings. The brand id is fixed at construction, while the
 * connector id and the step-up flag are set later and start out as null and false.
 */
package com.evdedex.messaging.model;

/**
 * A brand's account as the SDK uses it: its connector and whether the consumer must be stepped up
 * (their unauthenticated conversation handed to the authenticated consumer).
 */
public class AmsAccount {

    private final String brandId;
    private String connectorId;
    private boolean performStepUp;

    public AmsAccount(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public boolean isPerformStepUp() {
        return performStepUp;
    }

    public void setPerformStepUp(boolean performStepUp) {
        this.performStepUp = performStepUp;
    }
}
