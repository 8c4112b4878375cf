/*
 * Wraps a call on an AmsConsumerURLViewHolder as a Runnable so it can be handed to anything that
 * takes one; run calls static j when type is 0 and static g for every other type, passing only the
 * holder.
 */
package messaging.holders.listeners;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerURLViewHolder;

public final class AmsConsumerUrlRunnable implements Runnable {
    // Selects which handler runs
    public final int type;
    public final AmsConsumerURLViewHolder holder;

    public AmsConsumerUrlRunnable(AmsConsumerURLViewHolder amsConsumerURLViewHolder, int type) {
        this.type = type;
        this.holder = amsConsumerURLViewHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AmsConsumerURLViewHolder.j(this.holder);
                return;
            default:
                AmsConsumerURLViewHolder.g(this.holder);
                return;
        }
    }
}
