/*
 * Defers a call that hands one string to the chat list view, picking c, e or d by kind when run.
 */
package app.chat.listeners;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;

/**
 * A coalesced {@link Runnable} which passes a string to the chat list view.
 */
public final class ChatTextRunnable implements Runnable {

    public final ChatMessageListRecyclerView recyclerView;
    public final String agentTitle;
    public final int kind;

    public ChatTextRunnable(ChatMessageListRecyclerView recyclerView, String agentName, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.agentTitle = agentName;
    }

    @Override
    public void run() {
        // Kind 0 calls c and kind 1 calls e, while every other value, including negatives, falls
        // to d with the same view and string.
        switch (kind) {
            case 0:
                ChatMessageListRecyclerView.c(recyclerView, agentTitle);
                break;

            case 1:
                ChatMessageListRecyclerView.e(recyclerView, agentTitle);
                break;

            default:
                ChatMessageListRecyclerView.d(recyclerView, agentTitle);
        }
    }
}
