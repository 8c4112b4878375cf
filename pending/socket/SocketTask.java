/*
 * Runnable that runs one of three SocketHandler steps on a handler, chosen by a task type fixed at
 * construction.
 */
package socket;

import com.evdedex.infra.network.socket.SocketHandler;

public final class SocketTask implements Runnable {
    public final int taskType;

    public final SocketHandler handler;

    public SocketTask(SocketHandler handler, int i) {
        this.taskType = i;
        this.handler = handler;
    }

    @Override
    public final void run() {
        SocketHandler socketHandler = this.handler;
        // Type 0 calls a, type 1 calls d, and any other value calls c.
        switch (this.taskType) {
            case 0:
                SocketHandler.a(socketHandler);
                return;
            case 1:
                SocketHandler.d(socketHandler);
                return;
            default:
                SocketHandler.c(socketHandler);
                return;
        }
    }
}
