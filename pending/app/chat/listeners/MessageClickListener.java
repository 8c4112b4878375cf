/*
 * Handles a tap on a file message row by forwarding the adapter, row, view holder, message and
 * tapped view to an adapter method. Kind 0 treats the holder as a consumer-side file holder and
 * calls a, and any other kind treats it as an agent-side holder and calls b.
 */
package app.chat.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * A basic coalesced {@link View.OnClickListener}
 */
public final class MessageClickListener implements View.OnClickListener {

    public final FullMessageRow row;
    public final MessagesAsListAdapter adapter;
    /**
     * Declared with the base holder type, but its run-time type must match kind, because onClick
     * casts it to AmsConsumerFileViewHolder for kind 0 and to AmsAgentFileViewHolder otherwise,
     * throwing ClassCastException on a mismatch.
     */
    public final BaseMessageViewHolder viewHolder;
    public final MessagingChatMessage message;
    public final int kind;

    public MessageClickListener(MessagesAsListAdapter adapter, FullMessageRow row,
            BaseMessageViewHolder viewHolder, MessagingChatMessage message, int kind_) {
        this.kind = kind_;
        this.adapter = adapter;
        this.row = row;
        this.viewHolder = viewHolder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MessagesAsListAdapter.a(adapter, row, (AmsConsumerFileViewHolder) viewHolder, message, v);
                break;
            default:
                MessagesAsListAdapter.b(adapter, row, (AmsAgentFileViewHolder) viewHolder, message, v);
        }
    }
}
