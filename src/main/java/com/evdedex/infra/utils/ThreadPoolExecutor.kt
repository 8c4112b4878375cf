/*
 * Tasks go to one shared cached pool that reuses idle threads and starts new ones on demand, so
 * tasks may run concurrently.
 */
package com.evdedex.infra.utils

import java.util.concurrent.Executors

/**
 * Runs background work of the SDK that is not database work.
 */
object ThreadPoolExecutor {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(runnable: () -> Unit) {
        executor.execute(runnable)
    }
}
