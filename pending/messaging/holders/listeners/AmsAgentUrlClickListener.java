/*
 * Sends clicks to a static method on AmsAgentURLViewHolder for the holder captured at
 * construction: type 0 calls g, any other type calls e, and both receive the clicked view.
 */
package messaging.holders.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentURLViewHolder;

public final class AmsAgentUrlClickListener implements View.OnClickListener {
    // Selects which handler runs on click
    public final int type;
    public final AmsAgentURLViewHolder holder;

    public AmsAgentUrlClickListener(AmsAgentURLViewHolder amsAgentURLViewHolder, int type) {
        this.type = type;
        this.holder = amsAgentURLViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // onClick has no consumed flag, so each branch simply returns once its handler finishes.
        switch (this.type) {
            case 0:
                AmsAgentURLViewHolder.g(this.holder, view);
                return;
            default:
                AmsAgentURLViewHolder.e(this.holder, view);
                return;
        }
    }
}
