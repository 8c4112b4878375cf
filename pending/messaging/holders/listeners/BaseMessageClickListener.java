/*
 * Routes clicks on a message view to the agent or consumer holder's static handler. The stored
 * BaseMessageViewHolder is cast to suit the type code: 0 calls AmsAgentViewHolder.b and any other
 * value calls AmsConsumerViewHolder.d, both with the clicked view.
 */
package messaging.holders.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;

public final class BaseMessageClickListener implements View.OnClickListener {
    // Selects which handler runs; also decides the concrete holder type
    public final int type;
    public final BaseMessageViewHolder holder;

    public BaseMessageClickListener(BaseMessageViewHolder baseMessageViewHolder, int type) {
        this.type = type;
        this.holder = baseMessageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The holder must really be the class the type names; the cast is not checked at
                // construction, so a mismatch throws ClassCastException only when the view is
                // clicked.
                AmsAgentViewHolder.b((AmsAgentViewHolder) this.holder, view);
                return;
            default:
                AmsConsumerViewHolder.d((AmsConsumerViewHolder) this.holder, view);
                return;
        }
    }
}
