/*
 * Loads this brand's stored consumer, open conversations and open dialogs through
 * DataBaseExecutor, then the profile of the active dialog's assigned agent, and reports success.
 * execute only submits a TaskDispatchRunnable built from this task; runDatabaseLoad is the static
 * entry into loadDatabase.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Dialog;

public class DataBaseTask extends BaseAmsAccountConnectionTask {

    private final AmsUsers mAmsUsers;
    private final AmsConversations mAmsConversations;
    private final AmsDialogs mAmsDialogs;

    public DataBaseTask(AmsUsers amsUsers, AmsConversations amsConversations, AmsDialogs amsDialogs) {

        this.mAmsUsers = amsUsers;
        mAmsConversations = amsConversations;
        mAmsDialogs = amsDialogs;
    }

    private void loadDatabase() {

        mAmsUsers.loadConsumerForBrand(mBrandId);
        mAmsConversations.loadOpenConversationForBrand(mBrandId);
        mAmsDialogs.loadOpenDialogsForBrand(mBrandId);
        // The active dialog is read only after this brand's dialogs are loaded; with none active,
        // no agent profile is loaded.
        Dialog activeDialog = mAmsDialogs.getActiveDialog();
        if(activeDialog != null){
            mAmsUsers.loadProfile(activeDialog.getAssignedAgentId());
        }
        AmsConnectionAnalytics.databaseTaskEnd();
        // Success is reported on the thread that ran the load, not on the thread that called
        // execute.
        mCallback.onTaskSuccess();
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(getName(), "Running Database loading task...");
        AmsConnectionAnalytics.databaseTaskStart();
        DataBaseExecutor.execute(new TaskDispatchRunnable(this, 2));
    }

    public static void runDatabaseLoad(DataBaseTask dataBaseLoad) {
        dataBaseLoad.loadDatabase();
    }

    @Override
    public String getName() {
        return DataBaseTask.class.getSimpleName();
    }
}
