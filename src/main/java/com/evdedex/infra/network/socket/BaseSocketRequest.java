/*
 * SocketHandler keeps each sent request under getRequestId until an answer's reqId matches it,
 * then calls notifySuccess or notifyError. A request still unanswered gets notifyError when the
 * socket closes.
 */
package com.evdedex.infra.network.socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A request sent over the socket of one URL: its frame (getData), its name, the handler of its
 * answer and the callbacks told the outcome.
 */
public abstract class BaseSocketRequest<R, Req> {

    /**
     * Shared by all requests in the process, so ids are unique and start at 1. The frame getData
     * builds needs to carry this id for the answer to be matched.
     */
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private final long requestId = REQUEST_IDS.incrementAndGet();
    /**
     * Copy-on-write, so callbacks may be added from any thread during a notification; each pass
     * sees the list as it was when the pass began.
     */
    private final List<ResponseCallback<R>> callbacks = new CopyOnWriteArrayList<>();

    public abstract String getData();

    public abstract String getRequestName();

    public abstract BaseResponseHandler<R, Req> getResponseHandler();

    public abstract String getSocketUrl();

    public long getRequestId() {
        return requestId;
    }

    public void addCallback(ResponseCallback<R> callback) {
        callbacks.add(callback);
    }

    void notifySuccess(R response) {
        for (ResponseCallback<R> callback : callbacks) {
            callback.onSuccess(response);
        }
    }

    void notifyError() {
        for (ResponseCallback<R> callback : callbacks) {
            callback.onError();
        }
    }
}
