/*
 * Empty abstract base type with no fields or behavior of its own.
 */
package com.evdedex.infra;

public abstract class MonitoringInitParams {
}
