/*
 * Base for account-level connection tasks: it holds the callback each task reports to and a
 * task-state map shared by every instance and subclass. Call setCallback before
 * setIsSecondaryTask, which does nothing while no callback is set.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.TaskExecutionState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAmsAccountConnectionTask extends BaseConnectionTask {
    protected BaseAmsAccountConnectionCallback mCallback;
    /**
     * The map is static, so every task type shares one map, and resetConcurrentTasks clears it for
     * all of them.
     */
    protected static Map<BaseAmsAccountConnectionTask,TaskExecutionState> concurrentTasks = new ConcurrentHashMap<>();

    /**
     * Returns this so the call can be chained, typed as BaseConnectionTask.
     */
    public BaseConnectionTask setCallback(BaseAmsAccountConnectionCallback callback) {
        this.mCallback = callback;
        return this;
    }

    public abstract String getName();

    public BaseAmsAccountConnectionCallback getCallback() {
        return mCallback;
    }

    /**
     * Defaults to false; subclasses may override it to require the SDK in the foreground.
     */
    public boolean requireSDKinForeground() {
        return false;
    }

    public void resetConcurrentTasks(){
        concurrentTasks.clear();
    }

    public void setIsSecondaryTask(boolean isSecondaryTask) {
        if (mCallback != null) {
            mCallback.setSecondaryTask(isSecondaryTask);
        }
    }
}
