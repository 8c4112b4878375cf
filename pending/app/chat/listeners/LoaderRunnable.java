/*
 * Defers one argument-free action on the loader, selected by kind when run() executes.
 */
package app.chat.listeners;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;

/**
 * A coalesced {@link Runnable} single instance events which call various Loader methods.
 */
public final class LoaderRunnable implements Runnable {

    public final MessagesAsListLoader loader;
    public final int kind;

    public LoaderRunnable(MessagesAsListLoader loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void run() {
        // Kind 0 calls n, kinds 1 and 2 both call c, kind 3 calls j, and any other value calls k,
        // and because each case makes exactly one call, break and return behave the same here.
        switch (kind) {
            case 0:
                MessagesAsListLoader.n(loader);
                return;
            case 1:
                MessagesAsListLoader.c(loader);
                return;
            case 2:
                MessagesAsListLoader.c(loader);
                break;
            case 3:
                MessagesAsListLoader.j(loader);
                return;
            default:
                MessagesAsListLoader.k(loader);
        }
    }
}
