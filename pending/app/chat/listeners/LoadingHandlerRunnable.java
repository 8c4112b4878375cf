/*
 * Defers one action on a LoadingMessagesHandler: kind 0 calls its static b, and every other kind
 * calls c.
 */
package app.chat.listeners;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;

/**
 * A coalesced {@link Runnable} single instance events of {@link MessagesAsListLoader.LoadingMessagesHandler}
 */
public final class LoadingHandlerRunnable implements Runnable {

    public final MessagesAsListLoader.LoadingMessagesHandler handler;
    public final int kind;

    public LoadingHandlerRunnable(MessagesAsListLoader.LoadingMessagesHandler handler,int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Only the exact value 0 reaches b, and values such as 1 or -5 both go to c.
        switch (kind) {
            case 0:
                MessagesAsListLoader.LoadingMessagesHandler.b(handler);
                return;
            default:
                MessagesAsListLoader.LoadingMessagesHandler.c(handler);
        }
    }
}
