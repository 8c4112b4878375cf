package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

/**
 * Disconnects the brand's socket and reports success once it is closed or already down.
 */
public class CloseConnectionTask extends BaseAmsAccountConnectionTask {

    private AccountsController mAccountsController;

    public CloseConnectionTask(AccountsController accountsController) {
        mAccountsController = accountsController;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(getName(), "Running close socket task...");
        AmsConnectionAnalytics.closeConnectionTaskStart();
        // The socket is looked up by this URL, so the same URL must be used for registering and
        // disconnecting.
        final String connectionUrl = mAccountsController.getConnectionUrl(mBrandId);

        SocketState socketState = SocketManager.getInstance().getSocketState(connectionUrl);
        LPLog.INSTANCE.i(getName(), "Current socket state: " + socketState);

        switch (socketState) {
            case CLOSING:
            case OPEN:
            case CONNECTING:
                //* first register to the socket state to know when the socket was closed (to report ICallback)
                //* then send the close socket packet
                registerToSocketState(connectionUrl);
                SocketManager.getInstance().disconnect(connectionUrl);
                break;
            case CLOSED:
            case ERROR:
            // CLOSED, ERROR and any unlisted state count as already closed, so success is reported
            // at once without touching the socket.
            default:
                //* socket already closed or not connecting - nothing to do here
                mCallback.onTaskSuccess();
                break;
        }
    }

    /**
     * The listener unregisters itself on every terminal state, so it fires the callback at most
     * once per close attempt.
     */
    private void registerToSocketState(final String connectionUrl) {
        SocketManager.getInstance().registerToSocketState(connectionUrl, new SocketStateAdapter() {
            @Override
            public void onStateChanged(SocketState socketState) {
                LPLog.INSTANCE.i(getName(), "new socket state:" + socketState.name());

                switch (socketState) {
                    case CLOSING:
                        break; //ignore and wait for CLOSED or ERROR

                    case CLOSED:
                        // fall through
                    case ERROR:
                        SocketManager.getInstance().unregisterFromSocketState(connectionUrl, this);
                        //* successful case for both CLOSED and ERROR states - because if there will be an error then socket will be closed
                        AmsConnectionAnalytics.closeConnectionTaskEnd();
                        mCallback.onTaskSuccess();
                        break;

                    // Reached if the socket moves to OPEN or CONNECTING instead of closing, which
                    // is reported as a CLOSING_SOCKET error.
                    default:
                        SocketManager.getInstance().unregisterFromSocketState(connectionUrl, this);
                        //* any other state means the socket was not closed
                        mCallback.onTaskError(TaskType.CLOSING_SOCKET,
                                LpError.SOCKET,
                                new Exception("Failed to close socket. Current status: " + socketState.name()));
                        break;
                }
            }
        });
    }

    @Override
    public String getName() {
        return CloseConnectionTask.class.getSimpleName();
    }
}
