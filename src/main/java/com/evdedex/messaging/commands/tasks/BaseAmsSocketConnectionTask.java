package com.evdedex.messaging.commands.tasks;

/**
 * A connection task that runs once the brand's socket is open.
 */
public abstract class BaseAmsSocketConnectionTask extends BaseConnectionTask {

    protected BaseAmsSocketConnectionCallback mCallback;

    public BaseAmsSocketConnectionTask setCallback(BaseAmsSocketConnectionCallback callback) {
        mCallback = callback;
        return this;
    }
}
