/*
 * Defers passing a message list to the loader, and the kind given at construction chooses which
 * static loader method receives it.
 */
package app.chat.listeners;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;

import java.util.ArrayList;

/**
 * A coalesced {@link Runnable} which passes a list to the loader.
 */
public final class LoaderListRunnable implements Runnable {

    public final MessagesAsListLoader loader;
    public final ArrayList messages;
    public final int kind;

    public LoaderListRunnable(MessagesAsListLoader loader, ArrayList messages, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Kind 0 calls o and kind 1 calls m, while any other kind, such as 2 or -1, ends in a.
        switch (kind) {
            case 0:
                MessagesAsListLoader.o(loader, messages);
                return;
            case 1:
                MessagesAsListLoader.m(loader, messages);
                return;
            default:
                MessagesAsListLoader.a(loader, messages);
        }
    }
}
