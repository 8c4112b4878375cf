package com.evdedex.messaging;

/**
 * How far a concurrent connection task got (no task records it).
 */
public enum TaskExecutionState {
}
