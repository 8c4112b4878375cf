/*
 * Measures wall-clock time: a startTime taken from currentTimeMillis 1500 ms ago gives 1500.
 */
package com.evdedex.infra.utils

object AnalyticsUtils {
    /**
     * Milliseconds from startTime to now.
     */
    @JvmStatic
    fun calculateExecutionTime(startTime: Long): Long = System.currentTimeMillis() - startTime
}
