/*
 * Defers one of two static FirebaseMessaging calls on the stored instance until run is invoked.
 */
package messaging.tasks;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingRunnable implements java.lang.Runnable {
    public final int bindId;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingRunnable(FirebaseMessaging messaging, int bindId) {
        this.bindId = bindId;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        // bindId 0 selects e and any other value selects c.
        switch (bindId) {
            case 0:
                FirebaseMessaging.e(messaging);
                return;
        }

        FirebaseMessaging.c(messaging);
    }
}
