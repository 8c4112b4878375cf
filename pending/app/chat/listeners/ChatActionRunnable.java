/*
 * Bundles a target object, a serializable value and a flag so that one Runnable class can later
 * forward them to one of three static methods, chosen by kind. Callers fix the kind and the
 * argument types at construction, and run() only casts, so the values must match what the chosen
 * kind expects.
 */
package app.chat.listeners;

import com.evdedex.api.sdk.PermissionType;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.EvdeDexEventsProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A basic coalesced {@link Runnable}.
 */
public final class ChatActionRunnable implements Runnable {

    /**
     * Holds a ChatMessageListRecyclerView for kind 0, a MessagesAsListLoader for kind 1, and an
     * EvdeDexEventsProxy for any other kind.
     */
    public final Object target;
    public final Serializable semantic;
    public final boolean semanticBoolean;
    public final int kind;

        /**
         * Fixes kind to 0, so run() passes show and contentDescription to
         * ChatMessageListRecyclerView.b.
         */
        public ChatActionRunnable(ChatMessageListRecyclerView target, boolean show, String contentDescription) {
        this.kind = 0;
        this.target = target;
        this.semanticBoolean = show;
        this.semantic = contentDescription;
    }

    public ChatActionRunnable(Object target, Serializable semantic, boolean semanticBoolean, int kind) {
        this.kind = kind;
        this.target = target;
        this.semantic = semantic;
        this.semanticBoolean = semanticBoolean;
    }

    @Override
    public void run() {
        // Any kind other than 0 or 1 is treated as the events proxy case, so an unexpected kind
        // still casts target to EvdeDexEventsProxy.
        switch (kind) {
            case 0:
                ChatMessageListRecyclerView.b(
                        (ChatMessageListRecyclerView) target, semanticBoolean, (String) semantic);
                return;
            case 1:
                MessagesAsListLoader.i((MessagesAsListLoader) target,
                        (ArrayList) semantic, semanticBoolean);
                return;
            default:
                EvdeDexEventsProxy.t((EvdeDexEventsProxy) target,
                        (PermissionType) semantic, semanticBoolean);
        }
    }
}
