/*
 * Lets one callback class serve two different database queries: each constructor stores its
 * arguments in shared generic fields and sets kind, and onResult unpacks them according to kind.
 * Kind 1, from the ConversationUtils constructor, passes the fields and a String result to
 * ConversationUtils.d. Kind 0, from the DialogData constructor, passes them and a
 * MessagingUserProfile result to CoBrowseManager.b.
 */
package app.messaging.callbacks;

import com.evdedex.api.response.model.DialogData;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.model.PushMessage;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingUserProfile;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Query callback that forwards the result to the handler selected by {@code kind}.
 */
public final class ConversationQueryCallback
implements DataBaseCommand.QueryCallback {
    public final int kind;
    public final Object target;
    public final String text;
    public final String label;
    /**
     * Holds a MessageType for kind 1 and a second DialogData for kind 0; target and payload
     * likewise change type with kind.
     */
    public final Object secondary;
    public final Object payload;
    public final String token;

    public ConversationQueryCallback(ConversationUtils conversationUtils, String text, String label, MessagingChatMessage.MessageType messageType, PushMessage pushMessage, String token) {
        this.kind = 1;
        this.target = conversationUtils;
        this.text = text;
        this.label = label;
        this.secondary = messageType;
        this.payload = pushMessage;
        this.token = token;
    }

    public ConversationQueryCallback(String text, DialogData dialogData, DialogData otherDialogData, String label, String token, AtomicBoolean flag) {
        this.kind = 0;
        this.text = text;
        this.target = dialogData;
        this.secondary = otherDialogData;
        this.label = label;
        this.token = token;
        this.payload = flag;
    }

    @Override
    public final void onResult(Object object) {
        // The constructors only ever set kind to 0 or 1, so the default branch handles kind 1.
        // Every cast relies on the constructor that set kind having stored the matching types.
        switch (this.kind) {
            default: {
                ConversationUtils.d((ConversationUtils)this.target, this.text, this.label, (MessagingChatMessage.MessageType)this.secondary, (PushMessage)this.payload, this.token, (String)object);
                return;
            }
            case 0: 
        }
        CoBrowseManager.b(this.text, (DialogData)this.target, (DialogData)this.secondary, this.label, this.token, (AtomicBoolean)this.payload, (MessagingUserProfile)object);
    }
}
