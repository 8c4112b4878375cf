/*
 * One process-wide instance maps each URL to a SocketHandler made on first use, and all handlers
 * share one notification-handler map. Callers connect a URL with a token, then send requests whose
 * getSocketUrl picks the socket.
 */
package com.evdedex.infra.network.socket;

import com.evdedex.infra.network.socket.state.SocketStateAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's sockets, one per connection URL, and the handlers of the notifications the server sends.
 */
public class SocketManager {

    private static final SocketManager INSTANCE = new SocketManager();

    private final Map<String, SocketHandler> sockets = new ConcurrentHashMap<>();
    private final Map<String, BaseResponseHandler> notificationHandlers = new ConcurrentHashMap<>();

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    private SocketHandler socket(String url) {
        // computeIfAbsent makes one handler per URL even when threads race. send and the state
        // registrations create one for a URL never connected, and it stays CLOSED.
        return sockets.computeIfAbsent(url, u -> new SocketHandler(u, notificationHandlers));
    }

    /**
     * Handles every notification of the handler's response type, on any socket.
     */
    public void registerNotificationHandler(BaseResponseHandler handler) {
        // One handler per type: a later registration replaces the earlier one. A null type throws
        // NullPointerException, because ConcurrentHashMap rejects null keys.
        notificationHandlers.put(handler.getAPIResponseType(), handler);
    }

    /**
     * Closes every socket and forgets them and the notification handlers (the SDK starts over for a
     * new application instance).
     */
    public void reset() {
        for (SocketHandler handler : sockets.values()) {
            handler.disconnect();
        }
        // The old handlers still get their close callbacks, so they still give up their requests.
        // The cleared map is the one they share, so they lose their notification handlers too.
        sockets.clear();
        notificationHandlers.clear();
    }

    public void connect(String url, String token) {
        socket(url).connect(token);
    }

    public void disconnect(String url) {
        SocketHandler handler = sockets.get(url);
        if (handler != null) {
            handler.disconnect();
        }
    }

    public SocketState getSocketState(String url) {
        // A null or unknown URL reads as CLOSED without creating a socket.
        SocketHandler handler = url == null ? null : sockets.get(url);
        return handler == null ? SocketState.CLOSED : handler.getState();
    }

    public void send(BaseSocketRequest request) {
        socket(request.getSocketUrl()).send(request);
    }

    public void registerToSocketState(String url, SocketStateAdapter adapter) {
        socket(url).getStateListeners().add(adapter);
    }

    public void unregisterFromSocketState(String url, SocketStateAdapter adapter) {
        socket(url).getStateListeners().remove(adapter);
    }
}
