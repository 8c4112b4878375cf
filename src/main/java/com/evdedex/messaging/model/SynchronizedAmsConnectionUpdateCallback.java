/*
 * Stores a brand and a runnable and, on execute, hands the runnable to that brand's connection
 * through the connections controller, which decides when it runs.
 */
package com.evdedex.messaging.model;

import com.evdedex.messaging.controller.ConnectionsController;

/**
 * Runs its runnable once the brand's conversations are up to date after connecting (the first
 * conversation change notification after subscribing has been handled).
 */
public class SynchronizedAmsConnectionUpdateCallback {

    private final ConnectionsController connectionsController;
    private final String brandId;
    private final Runnable runnable;

    public SynchronizedAmsConnectionUpdateCallback(ConnectionsController connectionsController, String brandId, Runnable runnable) {
        this.connectionsController = connectionsController;
        this.brandId = brandId;
        this.runnable = runnable;
    }

    public void execute() {
        // The connection is looked up at execute time rather than at construction, so the brand's
        // current connection gets the runnable.
        connectionsController.getConnection(brandId).runWhenUpdated(runnable);
    }
}
