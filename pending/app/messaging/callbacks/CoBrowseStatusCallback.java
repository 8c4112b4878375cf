/*
 * Captures a conversation id, dialog id, timestamp, visitor id, session token and Messaging
 * instance, and when the database query finishes, hands them together with the query result to
 * CoBrowseManager.a.
 */
package app.messaging.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.background.CoBrowseManager;

public final class CoBrowseStatusCallback
implements DataBaseCommand.QueryCallback {
    public final String visitorId;
    public final String sessionToken;
    public final String conversationId;
    public final long timestamp;
    public final String dialogId;
    public final Messaging messaging;

    public CoBrowseStatusCallback(Messaging messaging, String conversationId, long timestamp, String dialogId, String visitorId, String sessionToken) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.timestamp = timestamp;
        this.visitorId = visitorId;
        this.sessionToken = sessionToken;
        this.messaging = messaging;
    }

    @Override
    public final void onResult(Object object) {
        // The result is cast to Boolean, so the query feeding this callback must yield a Boolean
        // or null; any other type throws ClassCastException.
        CoBrowseManager.a(this.conversationId, this.dialogId, this.timestamp, this.visitorId, this.sessionToken, this.messaging, (Boolean)object);
    }
}
