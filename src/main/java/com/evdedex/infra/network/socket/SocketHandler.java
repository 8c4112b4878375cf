/*
 * SocketManager creates one per URL and routes connect, disconnect and send here, while OkHttp
 * calls the listener methods on its own thread. send puts a request in awaitingAnswer; onMessage
 * removes it by reqId and notifies its callbacks; closed gives up whatever remains. Notifications
 * go to the handler registered for their type.
 */
package com.evdedex.infra.network.socket;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket (OkHttp) to one URL. Requests sent while it connects wait for it to open; requests
 * without an answer are given up when it closes. Each frame is JSON: {kind: req|resp|notification,
 * id | reqId, type, code, body}.
 */
class SocketHandler extends WebSocketListener {

    private static final String TAG = "SocketHandler";

    private final String url;
    /**
     * The same map instance SocketManager fills, so handlers registered after this socket was made
     * are still found.
     */
    private final Map<String, BaseResponseHandler> notificationHandlers;
    private final List<SocketStateAdapter> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Concurrent because send adds from callers' threads while OkHttp's thread removes answers.
     */
    private final Map<Long, BaseSocketRequest> awaitingAnswer = new ConcurrentHashMap<>();
    /**
     * Guarded by this object's lock; it holds requests sent while CONNECTING, in order.
     */
    private final List<BaseSocketRequest> waitingForOpen = new ArrayList<>();
    /**
     * Volatile so getState and the unlocked check in send see the latest value.
     */
    private volatile SocketState state = SocketState.CLOSED;
    /**
     * Replaced on every connect. onClosed compares against it to ignore an older socket's close.
     */
    private WebSocket webSocket;

    SocketHandler(String url, Map<String, BaseResponseHandler> notificationHandlers) {
        this.url = url;
        this.notificationHandlers = notificationHandlers;
    }

    SocketState getState() {
        return state;
    }

    List<SocketStateAdapter> getStateListeners() {
        return stateListeners;
    }

    /**
     * Calls made while OPEN or CONNECTING do nothing, so repeated connects don't open a second
     * socket. From CLOSING, CLOSED or ERROR a new socket starts, with the token as a Bearer
     * header.
     */
    synchronized void connect(String token) {
        if (state == SocketState.OPEN || state == SocketState.CONNECTING) {
            return;
        }
        setState(SocketState.CONNECTING);
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).build();
        webSocket = HttpHandler.INSTANCE.getClient().newWebSocket(request, this);
    }

    synchronized void disconnect() {
        if (webSocket != null && (state == SocketState.OPEN || state == SocketState.CONNECTING)) {
            // CLOSED is set later, in onClosed, once the close handshake ends; 1000 is the
            // normal-closure code.
            setState(SocketState.CLOSING);
            webSocket.close(1000, "disconnect");
        }
    }

    void send(BaseSocketRequest request) {
        synchronized (this) {
            // The check and the queueing share the lock with onOpen, so nothing is queued after
            // the queue was drained.
            if (state == SocketState.CONNECTING) {
                waitingForOpen.add(request);
                return;
            }
        }
        // In CLOSING, CLOSED or ERROR the request fails at once through giveUp, so callers needn't
        // check the state first.
        if (state != SocketState.OPEN) {
            LPLog.INSTANCE.w(TAG, "Socket not open (" + state + "): giving up " + request.getRequestName());
            giveUp(request);
            return;
        }
        // Registered before sending, so an answer that arrives right away finds it.
        awaitingAnswer.put(request.getRequestId(), request);
        String data = request.getData();
        LPLog.INSTANCE.d(TAG, "send " + request.getRequestName() + ": " + LPLog.INSTANCE.mask(data));
        webSocket.send(data);
    }

    /**
     * Listeners run on the calling thread, with the lock held when called from connect,
     * disconnect, onOpen or closed.
     */
    private void setState(SocketState newState) {
        state = newState;
        LPLog.INSTANCE.d(TAG, url + " " + newState);
        for (SocketStateAdapter listener : stateListeners) {
            listener.onStateChanged(newState);
        }
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        List<BaseSocketRequest> queued;
        synchronized (this) {
            // The state becomes OPEN before the copy, so send below goes straight out instead of
            // queueing again.
            setState(SocketState.OPEN);
            queued = new ArrayList<>(waitingForOpen);
            waitingForOpen.clear();
        }
        // Sent outside the lock, in the order they were queued.
        for (BaseSocketRequest request : queued) {
            send(request);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        try {
            JSONObject frame = new JSONObject(text);
            String type = frame.optString("type");
            // A frame of kind resp answers a request. Anything else is looked up as a notification
            // by type, where a missing type reads as the empty string.
            if ("resp".equals(frame.optString("kind"))) {
                onAnswer(frame, type);
            } else {
                BaseResponseHandler handler = notificationHandlers.get(type);
                if (handler == null) {
                    LPLog.INSTANCE.d(TAG, "No handler for " + type);
                } else {
                    Object parsed = handler.parse(frame);
                    if (parsed != null) {
                        handler.handle(parsed);
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            // Bad JSON and handler exceptions are logged here rather than thrown back to OkHttp.
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000056, "Failed to handle a socket message", e);
        }
    }

    @SuppressWarnings("unchecked")
    private void onAnswer(JSONObject frame, String type) throws JSONException {
        // Removed first, so each request is answered once. A missing reqId reads as 0, which no
        // request has, and an answer to a request already given up finds nothing.
        BaseSocketRequest request = awaitingAnswer.remove(frame.optLong("reqId"));
        if (request == null) {
            return;
        }
        BaseResponseHandler own = request.getResponseHandler();
        // For example, a request whose handler type is A gets an answer of type B. B's handler
        // comes only from getSupportedResponseHandler; a null result fails the request.
        BaseResponseHandler handler = own == null ? null : own.getResponseByExpectedType(type);
        if (handler == null) {
            LPLog.INSTANCE.w(TAG, request.getRequestName() + " got an unexpected " + type + " (" + frame.optInt("code") + ")");
            request.notifyError();
            return;
        }
        Object parsed = handler.parse(frame);
        handler.handle(parsed);
        // Callbacks succeed only for the request's own type with a code below 400, where a missing
        // code counts as 200. A supported other type is still parsed and handled, but the
        // callbacks get onError.
        if (handler == own && frame.optInt("code", 200) < 400) {
            request.notifySuccess(parsed);
        } else {
            request.notifyError();
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // The server started closing. Answering with 1000 completes the handshake, after which
        // onClosed runs.
        socket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        synchronized (this) {
            // After a reconnect, the old socket's close must not mark the new one closed or give
            // up its requests.
            if (socket != webSocket) {
                return;
            }
        }
        closed(SocketState.CLOSED);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        LPLog.INSTANCE.w(TAG, url + " failed: " + t);
        // A failed connect, handshake, read or write ends in ERROR and gives up every pending
        // request.
        closed(SocketState.ERROR);
    }

    private void closed(SocketState finalState) {
        // Collects both the requests awaiting an answer and those still queued for the open.
        List<BaseSocketRequest> lost = new ArrayList<>(awaitingAnswer.values());
        awaitingAnswer.clear();
        synchronized (this) {
            lost.addAll(waitingForOpen);
            waitingForOpen.clear();
            setState(finalState);
        }
        // Given up after the lock is released. A callback that sends again fails at once unless
        // connect was called first.
        for (BaseSocketRequest request : lost) {
            giveUp(request);
        }
    }

    private static void giveUp(BaseSocketRequest request) {
        // The handler hears giveUp before the callbacks hear onError.
        BaseResponseHandler handler = request.getResponseHandler();
        if (handler != null) {
            handler.giveUp();
        }
        request.notifyError();
    }
}
