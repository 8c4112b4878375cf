package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

/**
 * The outcome of an account connection task.
 */
public abstract class BaseAmsAccountConnectionCallback {

    public abstract void onTaskSuccess();

    public abstract void onTaskError(TaskType type, LpError lpError, Exception exception);

    public void setSecondaryTask(boolean secondaryTask) {
        // nothing tells secondary tasks apart: it is not kept
    }
}
