/*
 * Keeps one process-wide Messaging controller. When init is given a context object that differs
 * from the current controller's, it rebuilds the controller, first resetting the database, the
 * infrastructure and the socket state.
 */
package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.infra.Infra;
import com.evdedex.infra.database.DataBaseHelper;
import com.evdedex.infra.network.socket.SocketManager;

/**
 * Holds the app's conversation controller.
 */
public class MessagingFactory {

    private static final MessagingFactory INSTANCE = new MessagingFactory();
    private Messaging controller;

    public static MessagingFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A controller for the app of this context; a new application instance gets a new one, with the
     * SDK's database, services and sockets started afresh.
     */
    public synchronized Messaging init(Context applicationContext) {
        // The contexts are compared by reference, so init with the same object returns the
        // existing controller untouched. The database and infrastructure are reset and started
        // before the SocketManager reset, and the controller is built last because its constructor
        // registers handlers on the SocketManager that was just reset.
        if (controller == null || controller.getApplicationContext() != applicationContext) {
            DataBaseHelper.reset();
            Infra.instance.init(applicationContext);
            SocketManager.getInstance().reset();
            controller = new Messaging(applicationContext);
        }
        return controller;
    }

    /**
     * Null until init has run once.
     */
    public synchronized Messaging getController() {
        return controller;
    }
}
