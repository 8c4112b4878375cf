/*
 * Runnable that applies a single value to one of three repository types. The repository and value
 * are untyped, and the opcode says which types to cast them to.
 */
package app.messaging.data;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class DbEntityRunnable implements Runnable {
    public final int opcode;
    public final BaseDBRepository repository;
    public final Object value;

    public DbEntityRunnable(BaseDBRepository repository, Object value, int opcode) {
        this.opcode = opcode;
        this.repository = repository;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Opcode 0 pairs AmsConversations with a Conversation, 1 pairs AmsMessages with a String,
        // and any other opcode pairs AmsUsers with a MessagingUserProfile. A mismatched pair
        // throws ClassCastException at the cast.
        switch (this.opcode) {
            case 0:
                AmsConversations.b((AmsConversations) this.repository, (Conversation) this.value);
                return;
            case 1:
                AmsMessages.d((AmsMessages) this.repository, (String) this.value);
                return;
            default:
                AmsUsers.a((AmsUsers) this.repository, (MessagingUserProfile) this.value);
                return;
        }
    }
}
