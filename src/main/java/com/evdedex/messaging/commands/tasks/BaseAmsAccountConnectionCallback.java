package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

/**
 * The outcome of an account connection task. A secondary task's failure doesn't stop the connection.
 */
public abstract class BaseAmsAccountConnectionCallback {

    private boolean secondaryTask;

    public abstract void onTaskSuccess();

    public abstract void onTaskError(TaskType type, LpError lpError, Exception exception);

    public void setSecondaryTask(boolean secondaryTask) {
        this.secondaryTask = secondaryTask;
    }

    public boolean isSecondaryTask() {
        return secondaryTask;
    }
}
