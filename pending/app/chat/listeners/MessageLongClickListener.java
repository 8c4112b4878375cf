/*
 * Handles a long press on a file message row, choosing the consumer-side handler d for kind 0 and
 * the agent-side handler c otherwise, each given the adapter, row, cast view holder and view.
 */
package app.chat.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;
import com.evdedex.messaging.model.FullMessageRow;

/**
 * A basic coalesced {@link View.OnLongClickListener}
 */
public final class MessageLongClickListener implements View.OnLongClickListener {

    public final FullMessageRow row;
    public final MessagesAsListAdapter adapter;
    public final BaseMessageViewHolder viewHolder;
    public final int kind;

    public MessageLongClickListener(MessagesAsListAdapter adapter, FullMessageRow row,
            BaseMessageViewHolder viewHolder, int kind_) {
        this.kind = kind_;
        this.adapter = adapter;
        this.row = row;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The adapter's boolean is returned unchanged, and Android treats true as the long press
        // being consumed, so no ordinary click follows it.
        switch (kind) {
            case 0:
                return MessagesAsListAdapter.d(adapter, row, (AmsConsumerFileViewHolder) viewHolder, v);

            default:
                return MessagesAsListAdapter.c(adapter, row, (AmsAgentFileViewHolder) viewHolder, v);
        }
    }
}
