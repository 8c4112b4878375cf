/*
 * Routes view clicks to one of five static AmsEnterMessage handlers, chosen by the selector fixed
 * at construction, so one listener class serves several controls, each built with its own selector
 * value.
 */
package messaging.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;

public final class AmsEnterMessageClickListener implements View.OnClickListener {
    // Chooses which AmsEnterMessage handler the click is forwarded to.
    public final int selector;
    /**
     * Passed together with the clicked view to the chosen handler.
     */
    public final AmsEnterMessage enterMessage;

    public AmsEnterMessageClickListener(AmsEnterMessage enterMessage, int selector) {
        this.selector = selector;
        this.enterMessage = enterMessage;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AmsEnterMessage.l(enterMessage, view);
                break;
            case 1:
                AmsEnterMessage.m(enterMessage, view);
                break;
            case 2:
                AmsEnterMessage.i(enterMessage, view);
                break;
            case 3:
                AmsEnterMessage.h(enterMessage, view);
                break;
            // Selector 4 and any value outside 0 to 3, such as -1 or 12, reach this handler.
            default:
                AmsEnterMessage.j(enterMessage, view);
                break;
        }
    }
}
