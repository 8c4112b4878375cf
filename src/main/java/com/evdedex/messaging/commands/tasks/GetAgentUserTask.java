/*
 * Asks once per connection for the profile of the agent assigned to the active open dialog. Every
 * finishing path sets the connection's agent-details flag, so later runs on that connection
 * succeed at once. Success never waits for the profile request's own result.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.http.AgentProfileRequest;

public class GetAgentUserTask extends BaseAmsSocketConnectionTask {


    private final Messaging mController;

    public GetAgentUserTask(Messaging ctrl) {
        mController = ctrl;
    }

    @Override
    public void execute() {
        // The early return reports success without sending a request or touching the flag again.
        if (mController.mConnectionController.getConnection(mBrandId).isAgentDetailsUpdated()) {
            //* already updated agent details - don't request again...
            mCallback.onTaskSuccess();
            return;
        }
        LPLog.INSTANCE.i("GetAgentUserTask", "Running get updated user task...");

        Dialog activeDialog = mController.amsDialogs.getActiveDialog();
        // A missing or closed dialog ends the task as "No active conversation".
        if (activeDialog != null && activeDialog.isOpen()) { // got open dialog -> get agent details
            String agentId = activeDialog.getAssignedAgentId();
            if (TextUtils.isEmpty(agentId)) {
                finishTaskSuccessfully("No assigned agent for current conversation");
            } else {
                // The request is started and not awaited; the task succeeds whether or not the
                // profile arrives.
                new AgentProfileRequest(mController, activeDialog.getTargetId(), agentId, activeDialog.getDialogId(), false)
                        .execute();
                finishTaskSuccessfully("Bringing assigned agent details...");
            }
        } else {
            finishTaskSuccessfully("No active conversation");
        }
    }

    /**
     * Sets the flag before reporting success, so a run started from the callback already sees it
     * set.
     */
    private void finishTaskSuccessfully(String message) {
        LPLog.INSTANCE.d("GetAgentUserTask", message);
        //* mark that user details were updated so we don't request user details again in the same session
        mController.mConnectionController.getConnection(mBrandId).setAgentDetailsUpdated(true);
        mCallback.onTaskSuccess();
    }
}
