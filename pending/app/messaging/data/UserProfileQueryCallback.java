/*
 * Database result callback that holds a user type, three strings, two booleans and an ICallback.
 * When a result arrives it passes them, with the fetched MessagingUserProfile, to a
 * ConversationUtils or a DialogUtils helper. The opcode decides both which helper runs and how the
 * owner field is cast.
 */
package app.messaging.data;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class UserProfileQueryCallback implements DataBaseCommand.QueryCallback {
    public final int opcode;
    /**
     * Must be a ConversationUtils for opcode 0 and a DialogUtils for any other opcode, because
     * onResult casts it by opcode.
     */
    public final Object owner;
    public final UserProfile.UserType userType;
    public final String userName;
    public final String displayName;
    public final String avatarUrl;
    public final boolean isAgent;
    public final ICallback callback;
    public final boolean isRead;

    public UserProfileQueryCallback(Object owner, UserProfile.UserType userType, String userName, String displayName, String avatarUrl, boolean isAgent, ICallback callback, boolean isRead, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.userType = userType;
        this.userName = userName;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.isAgent = isAgent;
        this.callback = callback;
        this.isRead = isRead;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object value) {
        // Both branches pass the stored fields in constructor order and add the query result last
        // as the profile.
        switch (this.opcode) {
            case 0:
                ConversationUtils.e((ConversationUtils) this.owner, this.userType, this.userName, this.displayName, this.avatarUrl, this.isAgent, this.callback, this.isRead, (MessagingUserProfile) value);
                return;
            default:
                DialogUtils.a((DialogUtils) this.owner, this.userType, this.userName, this.displayName, this.avatarUrl, this.isAgent, this.callback, this.isRead, (MessagingUserProfile) value);
                return;
        }
    }
}
