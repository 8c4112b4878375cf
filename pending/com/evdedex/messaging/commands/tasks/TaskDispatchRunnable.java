package com.evdedex.messaging.commands.tasks;

/**
 * Kinds 0 to 3 pick a specific task type. Any other value runs the refresh task, so target must
 * match the type expected for that kind.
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
            case 0:
                LptagTask$1.runLptag((LptagTask$1) target);
                return;
            case 1:
                CollectSDKConfigurationDataTask.runCollection((CollectSDKConfigurationDataTask) target);
                return;
            case 2:
                DataBaseTask.runDataBaseTask((DataBaseTask) target);
                return;
            case 3:
                HandlePendingMessagesTask.runPendingMessages((HandlePendingMessagesTask) target);
                return;
            default:
                RefreshNotUpdatedConversationsTask.runRefresh((RefreshNotUpdatedConversationsTask) target);
                return;
        }
    }
}
