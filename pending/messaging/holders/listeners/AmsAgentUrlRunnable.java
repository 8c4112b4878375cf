/*
 * Wraps a call on an AmsAgentURLViewHolder as a Runnable so it can be handed to anything that
 * takes one; run calls static c when type is 0 and static d otherwise, passing only the holder.
 */
package messaging.holders.listeners;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentURLViewHolder;

public final class AmsAgentUrlRunnable implements Runnable {
    // Selects which handler runs
    public final int type;
    public final AmsAgentURLViewHolder holder;

    public AmsAgentUrlRunnable(AmsAgentURLViewHolder amsAgentURLViewHolder, int type) {
        this.type = type;
        this.holder = amsAgentURLViewHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AmsAgentURLViewHolder.c(this.holder);
                return;
            default:
                AmsAgentURLViewHolder.d(this.holder);
                return;
        }
    }
}
