/*
 * A single-method unit of work; execute takes and returns nothing, so results travel through side
 * effects.
 */
package com.evdedex.infra;

/**
 * A unit of work that runs when executed.
 */
public interface Command {

    void execute();
}
