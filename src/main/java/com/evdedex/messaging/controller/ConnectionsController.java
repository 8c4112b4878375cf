package com.evdedex.messaging.controller;

import android.os.Bundle;

import com.evdedex.infra.Infra;
import com.evdedex.infra.callbacks.AuthCallBack;
import com.evdedex.infra.eventmanager.EventManagerService;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.model.Consumer;
import com.evdedex.infra.model.errors.AuthError;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.commands.tasks.BaseAmsAccountConnectionCallback;
import com.evdedex.messaging.commands.tasks.BaseAmsAccountConnectionTask;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionTask;
import com.evdedex.messaging.commands.tasks.CloseConnectionTask;
import com.evdedex.messaging.commands.tasks.CollectSDKConfigurationDataTask;
import com.evdedex.messaging.commands.tasks.ConfigurationFetcherTask;
import com.evdedex.messaging.commands.tasks.DataBaseTask;
import com.evdedex.messaging.commands.tasks.GetAgentUserTask;
import com.evdedex.messaging.commands.tasks.GetClockTask;
import com.evdedex.messaging.commands.tasks.GetConsumerUserTask;
import com.evdedex.messaging.commands.tasks.HandlePendingMessagesTask;
import com.evdedex.messaging.commands.tasks.SiteSettingsFetcherTask;
import com.evdedex.messaging.commands.tasks.SubscribeExConversationsTask;
import com.evdedex.messaging.commands.tasks.UnAuthGetEngagementTask;
import com.evdedex.messaging.commands.tasks.UpdateConversationFieldTask;
import com.evdedex.messaging.controller.connection.AmsConnection;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Connects the consumer to a brand, one task after the other: the database, authentication, the
 * configuration and site settings, then the socket and the tasks run on it (clock, consumer, step-up,
 * subscription, agent, pending messages). Each change of the connection's state is broadcast as
 * BROADCAST_CONNECTION_STATE {brand_id, state, error}.
 */
public class ConnectionsController {

    private static final String TAG = "ConnectionsController";
    public static final String BROADCAST_CONNECTION_STATE = "BROADCAST_CONNECTION_STATE";

    private final Messaging controller;
    private final Map<String, AmsConnection> connections = new ConcurrentHashMap<>();
    private final Map<String, LpError> socketTaskFailures = new ConcurrentHashMap<>();

    public ConnectionsController(Messaging controller) {
        this.controller = controller;
    }

    public AmsConnection getConnection(String brandId) {
        return connections.computeIfAbsent(brandId, b -> new AmsConnection());
    }

    public long getLastUpdateTime(String brandId) {
        return PreferenceManager.getInstance().getLongValue("last_update_time", brandId, 0);
    }

    public void setLastUpdateTime(String brandId, long time) {
        PreferenceManager.getInstance().setLongValue("last_update_time", brandId, time);
    }

    public long getClockDiff(String brandId) {
        return getConnection(brandId).getClockDiff();
    }

    public void setClockDiff(String brandId, long clockDiff) {
        getConnection(brandId).setClockDiff(clockDiff);
    }

    public boolean isSocketReady(String brandId) {
        return getConnection(brandId).isSocketReady();
    }

    public void setSubscription(String brandId, String subscriptionId) {
        // nothing reads the subscription id: it is not kept
    }

    public void setFirstNotificationAfterSubscribe(String brandId, boolean first) {
        getConnection(brandId).setFirstNotificationAfterSubscribe(first);
    }

    public boolean isFirstNotificationAfterSubscribe(String brandId) {
        return getConnection(brandId).isFirstNotificationAfterSubscribe();
    }

    public void notifySocketTaskFailure(String brandId, LpError lpError, Throwable error) {
        LPLog.INSTANCE.w(TAG, brandId + ": " + lpError + " " + error);
    }

    /**
     * Connects to the brand unless it is connected or connecting.
     */
    public void connect(String brandId) {
        AmsConnection connection = getConnection(brandId);
        synchronized (connection) {
            if (connection.isConnecting() || connection.isSocketReady()) {
                return;
            }
            connection.setConnecting(true);
        }
        AmsConnectionAnalytics.startConnecting();
        broadcastState(brandId, "CONNECTING", null);
        DataBaseTask dataBaseTask = new DataBaseTask(controller.amsUsers, controller.amsConversations, controller.amsDialogs);
        runAccountTasks(brandId, Arrays.asList(dataBaseTask, null, new ConfigurationFetcherTask(controller.mAccountsController),
                new SiteSettingsFetcherTask(controller.mAccountsController), new UnAuthGetEngagementTask(controller.mAccountsController),
                new CollectSDKConfigurationDataTask()), 0);
    }

    public void disconnect(String brandId) {
        AmsConnectionAnalytics.startDisconnecting();
        CloseConnectionTask task = new CloseConnectionTask(controller.mAccountsController);
        task.setBrandId(brandId);
        task.setCallback(new BaseAmsAccountConnectionCallback() {
            @Override
            public void onTaskSuccess() {
                getConnection(brandId).reset();
            }

            @Override
            public void onTaskError(TaskType type, LpError lpError, Exception exception) {
                LPLog.INSTANCE.w(TAG, "Closing the socket failed: " + exception);
            }
        });
        task.execute();
    }

    /**
     * Runs the account tasks in order (a null task stands for authentication), then opens the socket.
     */
    private void runAccountTasks(String brandId, List<BaseAmsAccountConnectionTask> tasks, int index) {
        if (index == tasks.size()) {
            openSocket(brandId);
            return;
        }
        BaseAmsAccountConnectionTask task = tasks.get(index);
        if (task == null) {
            authenticate(brandId, () -> runAccountTasks(brandId, tasks, index + 1));
            return;
        }
        task.setBrandId(brandId);
        task.setCallback(new BaseAmsAccountConnectionCallback() {
            @Override
            public void onTaskSuccess() {
                runAccountTasks(brandId, tasks, index + 1);
            }

            @Override
            public void onTaskError(TaskType type, LpError lpError, Exception exception) {
                failed(brandId, lpError, exception);
            }
        });
        task.execute();
    }

    private void authenticate(String brandId, Runnable next) {
        ConsumerManager consumerManager = new ConsumerManager(controller.getApplicationContext(), brandId);
        consumerManager.login(controller.mAccountsController.getLPAuthenticationParams(brandId), null, null, null, null, null, false,
                new AuthCallBack() {
                    @Override
                    public void onAuthSuccess(Consumer consumer) {
                        onConsumer(brandId, consumer);
                        next.run();
                    }

                    @Override
                    public void onAuthFailed(AuthError error) {
                        failed(brandId, LpError.IDP, error.getException() != null ? error.getException() : new Exception(error.toString()));
                    }

                    @Override
                    public void onConsumerSwitch(Consumer oldConsumer, Consumer newConsumer) {
                        onConsumer(brandId, newConsumer);
                        next.run();
                    }
                });
    }

    private void onConsumer(String brandId, Consumer consumer) {
        controller.amsUsers.setConsumerId(brandId, consumer.getConsumerId());
        controller.mAccountsController.setToken(brandId, consumer.getLpToken());
        EventManagerService eventManager = Infra.instance.getEventManagerService();
        eventManager.setToken(consumer.getLpToken());
    }

    private void openSocket(String brandId) {
        String url = controller.mAccountsController.getConnectionUrl(brandId);
        socketTaskFailures.remove(brandId);
        AmsConnectionAnalytics.openSocketTaskStart();
        SocketManager.getInstance().registerToSocketState(url, new SocketStateAdapter() {
            @Override
            public void onStateChanged(SocketState socketState) {
                if (socketState == SocketState.OPEN) {
                    AmsConnectionAnalytics.openSocketTaskEnd();
                    runSocketTasks(brandId, Arrays.asList(new GetClockTask(controller), new GetConsumerUserTask(controller),
                            new UpdateConversationFieldTask(controller), new SubscribeExConversationsTask(controller),
                            new GetAgentUserTask(controller), new HandlePendingMessagesTask(controller)), 0);
                } else if (socketState == SocketState.CLOSED || socketState == SocketState.ERROR) {
                    SocketManager.getInstance().unregisterFromSocketState(url, this);
                    boolean wasReady = isSocketReady(brandId);
                    getConnection(brandId).reset();
                    controller.messagingEventSubscriptionManager.clear();
                    LpError taskFailure = socketTaskFailures.remove(brandId);
                    if (taskFailure != null) {
                        broadcastState(brandId, "ERROR", taskFailure.name());
                    } else {
                        broadcastState(brandId, socketState == SocketState.ERROR && !wasReady ? "ERROR" : "DISCONNECTED", null);
                    }
                }
            }
        });
        SocketManager.getInstance().connect(url, controller.mAccountsController.getToken(brandId));
    }

    private void runSocketTasks(String brandId, List<BaseAmsSocketConnectionTask> tasks, int index) {
        if (index == tasks.size()) {
            AmsConnection connection = getConnection(brandId);
            connection.setConnecting(false);
            connection.setSocketReady(true);
            AmsConnectionAnalytics.connected();
            AmsConnectionAnalytics.socketReady();
            broadcastState(brandId, "CONNECTED", null);
            return;
        }
        BaseAmsSocketConnectionTask task = tasks.get(index);
        task.setBrandId(brandId);
        task.setCallback(new BaseAmsSocketConnectionCallback() {
            @Override
            public void onTaskSuccess() {
                runSocketTasks(brandId, tasks, index + 1);
            }

            @Override
            public void onTaskError(SocketTaskType type, Throwable exception) {
                notifySocketTaskFailure(brandId, LpError.SOCKET, exception);
                socketTaskFailures.put(brandId, LpError.SOCKET);
                SocketManager.getInstance().disconnect(controller.mAccountsController.getConnectionUrl(brandId));
            }
        });
        task.execute();
    }

    private void failed(String brandId, LpError lpError, Exception exception) {
        LPLog.INSTANCE.w(TAG, brandId + ": connection failed (" + lpError + "): " + exception);
        getConnection(brandId).reset();
        broadcastState(brandId, "ERROR", lpError.name());
    }

    private void broadcastState(String brandId, String state, String error) {
        Bundle extras = new Bundle();
        extras.putString("brand_id", brandId);
        extras.putString("state", state);
        extras.putString("error", error);
        LocalBroadcast.sendBroadcast(BROADCAST_CONNECTION_STATE, extras);
    }
}
