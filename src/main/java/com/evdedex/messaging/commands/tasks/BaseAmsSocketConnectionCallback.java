package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.SocketTaskType;

/**
 * The outcome of a task run on the open socket.
 */
public interface BaseAmsSocketConnectionCallback {

    void onTaskSuccess();

    void onTaskError(SocketTaskType type, Throwable exception);
}
