/*
 * Relays each ValueAnimator update frame to one of two static AmsEnterMessage handlers, chosen by
 * the selector fixed at construction, and passes the animator so the handler can read its current
 * value.
 */
package messaging.listeners;

import android.animation.ValueAnimator;

import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;

public final class AmsEnterMessageAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Chooses which AmsEnterMessage handler receives the animation update.
    public final int selector;
    public final AmsEnterMessage enterMessage;

    public AmsEnterMessageAnimationListener(AmsEnterMessage enterMessage, int selector) {
        this.selector = selector;
        this.enterMessage = enterMessage;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (selector) {
            case 0:
                AmsEnterMessage.f(enterMessage, animation);
                break;
            // Any selector other than 0, for example 1, lands here.
            default:
                AmsEnterMessage.p(enterMessage, animation);
                break;
        }
    }
}
