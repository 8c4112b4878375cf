package com.evdedex.messaging;

/**
 * How far a concurrent connection task got.
 */
public enum TaskExecutionState {
    PENDING,
    RUNNING,
    SUCCEEDED,
    FAILED
}
