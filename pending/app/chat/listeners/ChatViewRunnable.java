package app.chat.listeners;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;

/**
 * A coalesced {@link Runnable} which runs an action on either the chat list view or its adapter.
 */
public final class ChatViewRunnable implements Runnable {

    public final Object target;
    public final int kind;

        public ChatViewRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 0 expects the list view; every other kind casts target to the adapter, so a wrong
        // pairing fails when run.
        switch (kind) {
            case 0:
                ChatMessageListRecyclerView.a((ChatMessageListRecyclerView) target);
                return;
            default:
                MessagesAsListAdapter.e((MessagesAsListAdapter) target);
        }
    }
}
