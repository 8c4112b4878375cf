/*
 * Dispatches long clicks for four kinds of message holder from one class, with the type code
 * choosing both the static handler and the cast of the stored holder. The codes are 0 for agent
 * URL (f), 1 for agent (a), 2 for consumer URL (h), and anything else for consumer (b). The
 * handler's boolean is returned as the consumed flag.
 */
package messaging.holders.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentURLViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerURLViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;

public final class BaseMessageLongClickListener implements View.OnLongClickListener {
    // Selects which handler runs; also decides the concrete holder type
    public final int type;
    public final BaseMessageViewHolder holder;

    public BaseMessageLongClickListener(BaseMessageViewHolder baseMessageViewHolder, int type) {
        this.type = type;
        this.holder = baseMessageViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The default branch catches every value outside 0 to 2, so an unexpected code is treated
        // as a consumer holder, and the cast then decides whether the long click throws.
        switch (this.type) {
            case 0:
                return AmsAgentURLViewHolder.f((AmsAgentURLViewHolder) this.holder, view);
            case 1:
                return AmsAgentViewHolder.a((AmsAgentViewHolder) this.holder, view);
            case 2:
                return AmsConsumerURLViewHolder.h((AmsConsumerURLViewHolder) this.holder, view);
            default:
                return AmsConsumerViewHolder.b((AmsConsumerViewHolder) this.holder, view);
        }
    }
}
