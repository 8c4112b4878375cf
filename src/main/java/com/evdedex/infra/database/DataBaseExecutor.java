/*
 * Every job shares one thread named evdedex-db; if a job throws, that thread ends and the executor
 * starts a new one for the jobs after it.
 */
package com.evdedex.infra.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one thread all database work runs on, in the order it was given.
 */
public abstract class DataBaseExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "evdedex-db");
        // A daemon thread does not keep the process's JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
