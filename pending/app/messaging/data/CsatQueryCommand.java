/*
 * Database query command that applies a CSAT show status and a boolean to either a conversation or
 * a dialog, using one untyped repository field and one data field for both. Opcode 0 treats them
 * as AmsConversations and ConversationData. Any other opcode treats them as AmsDialogs and Dialog.
 */
package app.messaging.data;

import com.evdedex.api.response.types.CSAT;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

public final class CsatQueryCommand implements DataBaseCommand.QueryCommand {
    public final int opcode;
    public final BaseDBRepository repository;
    public final Object data;
    public final CSAT.CSAT_SHOW_STATUS showStatus;
    public final boolean flag;

    /**
     * The constructor accepts any BaseDBRepository and Object, so callers must match both to the
     * opcode or query() fails at the casts.
     */
    public CsatQueryCommand(BaseDBRepository repository, Object data, CSAT.CSAT_SHOW_STATUS showStatus, boolean flag, int opcode) {
        this.opcode = opcode;
        this.repository = repository;
        this.data = data;
        this.showStatus = showStatus;
        this.flag = flag;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        switch (this.opcode) {
            case 0:
                return AmsConversations.a((AmsConversations) this.repository, (ConversationData) this.data, this.showStatus, this.flag);
            default:
                return AmsDialogs.v((AmsDialogs) this.repository, (Dialog) this.data, this.showStatus, this.flag);
        }
    }
}
