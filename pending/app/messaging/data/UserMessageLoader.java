/*
 * Stateless query and callback pair for a database command. query() takes its value from the
 * static AmsMessages.o, and onResult() passes the result, cast to MessagingUserProfile, to the
 * static AmsUsers.f.
 */
package app.messaging.data;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.utils.CollectionsUtil;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class UserMessageLoader implements CollectionsUtil.Predicate, DataBaseCommand.QueryCommand, DataBaseCommand.QueryCallback {
    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object value) {
        AmsUsers.f((MessagingUserProfile) value);
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        return AmsMessages.o();
    }
}
