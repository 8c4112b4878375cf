/*
 * Receives a database query result and forwards it, with the dialog id captured at construction,
 * to a loader method chosen by kind.
 */
package app.chat.listeners;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;

/**
 * A coalesced {@link com.evdedex.infra.database.DataBaseCommand.QueryCallback}
 */
public final class LoaderQueryCallback implements DataBaseCommand.QueryCallback {

    public final MessagesAsListLoader loader;
    public final String dialogId;
    public final int kind;

    public LoaderQueryCallback(MessagesAsListLoader loader, String dialogId, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.dialogId = dialogId;
    }

    @Override
    public void onResult(final Object object) {
        // The result's type depends on kind: kind 0 expects an ArrayList and calls l, and any
        // other kind expects a Dialog and calls d, so a result of the other type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                MessagesAsListLoader.l(loader, dialogId, (ArrayList) object);
                return;
            default:
                MessagesAsListLoader.d(loader, dialogId, (Dialog) object);
        }
    }
}
