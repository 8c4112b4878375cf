/*
 * Holds one brand's connection flags and the work waiting for its conversations to be synced.
 * Every read and write of a field takes the object's lock, so socket and database threads can
 * share one instance. runWhenUpdated and setUpdated form a gate: callbacks queue while the updated
 * flag is false and are all handed to the database executor once setUpdated runs. reset closes the
 * gate for the next connection but keeps the clock difference.
 */
package com.evdedex.messaging.controller.connection;

import com.evdedex.infra.database.DataBaseExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the connection to one brand: connecting, socket ready, the clock difference to the
 * server, and whether the conversations are up to date since connecting.
 */
public class AmsConnection {

    private boolean connecting;
    private boolean socketReady;
    private boolean agentDetailsUpdated;
    private long clockDiff;
    private boolean firstNotificationAfterSubscribe;
    private boolean updated;
    /**
     * Callbacks queued before setUpdated; guarded by the object's lock and emptied each time
     * setUpdated runs.
     */
    private final List<Runnable> runWhenUpdated = new ArrayList<>();

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public synchronized void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public synchronized boolean isSocketReady() {
        return socketReady;
    }

    public synchronized void setSocketReady(boolean socketReady) {
        this.socketReady = socketReady;
    }

    public synchronized boolean isAgentDetailsUpdated() {
        return agentDetailsUpdated;
    }

    public synchronized void setAgentDetailsUpdated(boolean agentDetailsUpdated) {
        this.agentDetailsUpdated = agentDetailsUpdated;
    }

    public synchronized long getClockDiff() {
        return clockDiff;
    }

    public synchronized void setClockDiff(long clockDiff) {
        this.clockDiff = clockDiff;
    }

    public synchronized boolean isFirstNotificationAfterSubscribe() {
        return firstNotificationAfterSubscribe;
    }

    public synchronized void setFirstNotificationAfterSubscribe(boolean first) {
        firstNotificationAfterSubscribe = first;
    }

    /**
     * Runs the runnable on the database thread once the conversations are up to date (now if they are).
     */
    public void runWhenUpdated(Runnable runnable) {
        synchronized (this) {
            if (!updated) {
                runWhenUpdated.add(runnable);
                return;
            }
        }
        // Called after the lock is released, so the executor call never holds this object's
        // monitor.
        DataBaseExecutor.execute(runnable);
    }

    public void setUpdated() {
        List<Runnable> waiting;
        synchronized (this) {
            updated = true;
            // The list is copied and cleared under the lock and run after releasing it, so a
            // callback that calls runWhenUpdated again sees updated as true and is dispatched
            // directly instead of being added to the list being iterated.
            waiting = new ArrayList<>(runWhenUpdated);
            runWhenUpdated.clear();
        }
        for (Runnable runnable : waiting) {
            DataBaseExecutor.execute(runnable);
        }
    }

    /**
     * The connection ended: everything but the clock difference starts over.
     */
    public synchronized void reset() {
        connecting = false;
        socketReady = false;
        agentDetailsUpdated = false;
        firstNotificationAfterSubscribe = false;
        // Queued callbacks are not cleared here; any added from now on wait for the next
        // setUpdated.
        updated = false;
    }
}
