/*
 * Two outcome hooks; a failure hands over the exception that caused it.
 */
package com.evdedex.infra.callbacks;

/**
 * Result of {@code EvdeDex.initialize}
 */
public interface InitEvdeDexCallBack {

    void onInitSucceed();

    void onInitFailed(Exception e);
}
