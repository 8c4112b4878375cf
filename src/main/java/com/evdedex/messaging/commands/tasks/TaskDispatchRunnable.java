package com.evdedex.messaging.commands.tasks;

/**
 * Kind 1 collects the SDK configuration, kind 2 loads the database and any other kind resends the
 * pending messages, so target must match the type expected for that kind.
 */
public final class TaskDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // kind selects which task's work runs on the target
        switch (kind) {
            case 1:
                CollectSDKConfigurationDataTask.runConfigurationCollection((CollectSDKConfigurationDataTask) target);
                return;
            case 2:
                DataBaseTask.runDatabaseLoad((DataBaseTask) target);
                return;
            default:
                HandlePendingMessagesTask.runResendPendingMessages((HandlePendingMessagesTask) target);
                return;
        }
    }
}
