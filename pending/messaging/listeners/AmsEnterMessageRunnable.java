/*
 * Runs one of three static AmsEnterMessage actions when executed, chosen by the selector fixed at
 * construction; as a Runnable it can be posted to a handler or view to run later.
 */
package messaging.listeners;

import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;

public final class AmsEnterMessageRunnable implements Runnable {
    // Chooses which AmsEnterMessage action is run.
    public final int selector;
    public final AmsEnterMessage enterMessage;

    public AmsEnterMessageRunnable(AmsEnterMessage enterMessage, int selector) {
        this.selector = selector;
        this.enterMessage = enterMessage;
    }

    @Override
    public final void run() {
        switch (selector) {
            // Selectors 0 and 1 both run g, and 2 and 3 both run q, so only three distinct actions
            // are reachable.
            case 0:
                AmsEnterMessage.g(enterMessage);
                break;
            case 1:
                AmsEnterMessage.g(enterMessage);
                break;
            case 2:
                AmsEnterMessage.q(enterMessage);
                break;
            case 3:
                AmsEnterMessage.q(enterMessage);
                break;
            default:
                AmsEnterMessage.o(enterMessage);
                break;
        }
    }
}
