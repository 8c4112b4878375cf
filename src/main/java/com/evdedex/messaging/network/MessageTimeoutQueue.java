/*
 * Tracks sent messages by request id on a Handler of the main looper. add posts a delayed
 * runnable, remove cancels it when the answer comes, and removeAll cancels every one. A message is
 * reported only if its entry is still in the map when the delay ends.
 */
package com.evdedex.messaging.network;

import android.os.Handler;
import android.os.Looper;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.messaging.R;
import com.evdedex.messaging.model.MessageTimeoutListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sent messages waiting for the server's answer, by request id: one that isn't answered within
 * lp_message_publish_timeout_seconds is reported to the listener.
 */
public class MessageTimeoutQueue {

    private final MessageTimeoutListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Runnable> waiting = new ConcurrentHashMap<>();

    public MessageTimeoutQueue(MessageTimeoutListener listener) {
        this.listener = listener;
    }

    public void add(int requestId, String eventId) {
        Runnable timeout = () -> {
            // The removal decides the outcome: if remove already took the entry, the late runnable
            // does nothing, so each entry is reported at most once.
            if (waiting.remove(requestId) != null) {
                listener.onTimeoutPassed(eventId);
            }
        };
        waiting.put(requestId, timeout);
        // The configured seconds times 1000, so a setting of 10 waits 10,000 ms.
        handler.postDelayed(timeout, Configuration.getInteger(R.integer.lp_message_publish_timeout_seconds) * 1000L);
    }

    public void remove(int requestId) {
        Runnable timeout = waiting.remove(requestId);
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
    }

    public void removeAll() {
        for (Runnable timeout : waiting.values()) {
            handler.removeCallbacks(timeout);
        }
        waiting.clear();
    }
}
