/*
 * Wraps one of two static DefaultHeartBeatController calls as a Callable, so it can be handed to
 * an executor; bindId picks the call and its result is returned unchanged.
 */
package firebase.heartbeat.tasks;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class HeartBeatCallable implements Callable {
    public final int bindId;
    public final DefaultHeartBeatController controller;

    public HeartBeatCallable(DefaultHeartBeatController controller, int bindId) {
        this.bindId = bindId;
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        // bindId 0 calls b and any other value calls a; IOException or JSONException from either
        // propagates out of call.
        switch (bindId) {
            case 0:
                return DefaultHeartBeatController.b(controller);
        }

        return DefaultHeartBeatController.a(controller);
    }
}
