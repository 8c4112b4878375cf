/*
 * Turns a call on a ConnectionStatusController into a Runnable. Kind 0 runs
 * ConnectionStatusController.d and any other code runs ConnectionStatusController.c, each with the
 * same captured controller.
 */
package app.ui;

import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController;

public final class ConnectionRunnable implements Runnable {
    // Selects which handler is run.
    public final int kind;
    public final ConnectionStatusController controller;

    public ConnectionRunnable(ConnectionStatusController connectionStatusController, int kind) {
        this.kind = kind;
        this.controller = connectionStatusController;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ConnectionStatusController connectionStatusController = this.controller;
        // Both branches take only the controller, so the kind code alone decides what a run does.
        switch (kind) {
            case 0:
                ConnectionStatusController.d(connectionStatusController);
                return;
            default:
                ConnectionStatusController.c(connectionStatusController);
                return;
        }
    }
}
