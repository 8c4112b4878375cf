/*
 * Forwards local broadcasts to one of two static InlineMessagesController handlers, chosen by the
 * selector fixed at construction, and passes the controller plus the broadcast's context and
 * intent unchanged.
 */
package inline.receivers;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.messaging_ui.uicomponents.inlinemessages.InlineMessagesController;

public final class InlineMessagesReceiver implements LocalBroadcastReceiver.IOnReceive {
    // Chooses which controller handler receives the broadcast.
    public final int selector;
    /**
     * Passed as the first argument to whichever handler runs; it stays fixed for the receiver's
     * lifetime.
     */
    public final InlineMessagesController controller;

    public InlineMessagesReceiver(InlineMessagesController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onBroadcastReceived(Context context, Intent intent) {
        switch (selector) {
            case 0:
                InlineMessagesController.a(controller, context, intent);
                break;
            default:
                InlineMessagesController.b(controller, context, intent);
                break;
        }
    }
}
