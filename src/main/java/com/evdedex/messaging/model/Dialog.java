/*
 * Holds one dialog's ids, type, state, assigned agent, close reason, times and last received
 * sequence, built either from server values or from a database row. Ids, brand, target and type
 * are fixed once built, while state, agent, close reason, end time and sequence change through
 * setters. The row stores dialog_type by name but state and close_reason by ordinal, so reordering
 * DialogState or CloseReason would misread stored rows.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;

/**
 * A dialog of a conversation (the main one, or a survey after it), with the agent assigned to it
 * and the last sequence received (a row of the dialogs table).
 */
public class Dialog {

    private final String dialogId;
    private final String conversationId;
    private final String brandId;
    private final String targetId;
    private final DialogType dialogType;
    private DialogState state;
    private String assignedAgentId;
    private CloseReason closeReason;
    private long startTimestamp;
    private long endTimestamp;
    /**
     * -1 until a sequence is set or read from a row.
     */
    private int lastServerSequence = -1;

    /**
     * Leaves assignedAgentId and closeReason null, endTimestamp 0 and the sequence -1;
     * ConversationData sets the agent, close reason and end time afterwards.
     */
    public Dialog(String dialogId, String conversationId, String brandId, String targetId, DialogType dialogType, DialogState state,
                  long startTimestamp) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.brandId = brandId;
        this.targetId = targetId;
        this.dialogType = dialogType;
        this.state = state;
        this.startTimestamp = startTimestamp;
    }

    /**
     * Reads every column by name, and getColumnIndex returns -1 for a column the cursor lacks, so
     * the query needs to select all of them.
     */
    public Dialog(Cursor c) {
        dialogId = c.getString(c.getColumnIndex("dialog_id"));
        conversationId = c.getString(c.getColumnIndex("conversation_id"));
        brandId = c.getString(c.getColumnIndex("brand_id"));
        targetId = c.getString(c.getColumnIndex("target_id"));
        dialogType = DialogType.valueOf(c.getString(c.getColumnIndex("dialog_type")));
        state = DialogState.values()[c.getInt(c.getColumnIndex("state"))];
        assignedAgentId = c.getString(c.getColumnIndex("assigned_agent_id"));
        int reason = c.getColumnIndex("close_reason");
        // A NULL close_reason stays null instead of reading as 0, which would map to the first
        // CloseReason constant.
        closeReason = c.isNull(reason) ? null : CloseReason.values()[c.getInt(reason)];
        startTimestamp = c.getLong(c.getColumnIndex("start_timestamp"));
        endTimestamp = c.getLong(c.getColumnIndex("end_timestamp"));
        lastServerSequence = c.getInt(c.getColumnIndex("last_server_sequence"));
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getTargetId() {
        return targetId;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public DialogState getState() {
        return state;
    }

    public void setState(DialogState state) {
        this.state = state;
    }

    /**
     * True only for OPEN; every other state counts as not open.
     */
    public boolean isOpen() {
        return state == DialogState.OPEN;
    }

    public String getAssignedAgentId() {
        return assignedAgentId;
    }

    public void setAssignedAgentId(String assignedAgentId) {
        this.assignedAgentId = assignedAgentId;
    }

    public CloseReason getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(CloseReason closeReason) {
        this.closeReason = closeReason;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getLastServerSequence() {
        return lastServerSequence;
    }

    public void setLastServerSequence(int lastServerSequence) {
        this.lastServerSequence = lastServerSequence;
    }
}
