/*
 * Wraps a call on an AmsConsumerViewHolder as a Runnable so it can be handed to anything that
 * takes one; run calls static e when type is 0 and static c otherwise, passing only the holder.
 */
package messaging.holders.listeners;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;

public final class AmsConsumerRunnable implements Runnable {
    // Selects which handler runs
    public final int type;
    public final AmsConsumerViewHolder holder;

    public AmsConsumerRunnable(AmsConsumerViewHolder amsConsumerViewHolder, int type) {
        this.type = type;
        this.holder = amsConsumerViewHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AmsConsumerViewHolder.e(this.holder);
                return;
            default:
                AmsConsumerViewHolder.c(this.holder);
                return;
        }
    }
}
