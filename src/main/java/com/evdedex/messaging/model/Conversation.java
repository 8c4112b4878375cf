/*
 * Mutable model of one conversation row: the id, brand and target are fixed, while state, close
 * reason, end time and TTR type change as reports arrive. It is built from explicit values for a
 * new or temporary conversation, or from a cursor row written by AmsConversations. In the second
 * case, the column names and enum ordinals must match what that repository stores.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;

/**
 * A conversation of the consumer with a brand (a row of the conversations table).
 */
public class Conversation {

    private final String conversationId;
    private final String brandId;
    private final String targetId;
    private ConversationState state;
    /**
     * Defaults to NORMAL for conversations built from values; the cursor constructor overwrites
     * it.
     */
    private TTRType ttrType = TTRType.NORMAL;
    private long requestId;
    private CloseReason closeReason;
    private long startTimestamp;
    private long endTimestamp;

    public Conversation(String conversationId, String brandId, String targetId, ConversationState state, long startTimestamp) {
        this.conversationId = conversationId;
        this.brandId = brandId;
        this.targetId = targetId;
        this.state = state;
        this.startTimestamp = startTimestamp;
    }

    public Conversation(Cursor c) {
        conversationId = c.getString(c.getColumnIndex("conversation_id"));
        brandId = c.getString(c.getColumnIndex("brand_id"));
        targetId = c.getString(c.getColumnIndex("target_id"));
        // Enums are read back by ordinal, so the order of ConversationState, TTRType and
        // CloseReason must match the order the rows were written with.
        state = ConversationState.values()[c.getInt(c.getColumnIndex("state"))];
        ttrType = TTRType.values()[c.getInt(c.getColumnIndex("ttr_type"))];
        requestId = c.getLong(c.getColumnIndex("request_id"));
        int reason = c.getColumnIndex("close_reason");
        // A NULL close_reason column gives a null reason instead of the first enum value.
        closeReason = c.isNull(reason) ? null : CloseReason.values()[c.getInt(reason)];
        startTimestamp = c.getLong(c.getColumnIndex("start_timestamp"));
        endTimestamp = c.getLong(c.getColumnIndex("end_timestamp"));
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

    public ConversationState getState() {
        return state;
    }

    public void setState(ConversationState state) {
        this.state = state;
    }

    /**
     * Only OPEN counts as open; a null state is not open.
     */
    public boolean isConversationOpen() {
        return state == ConversationState.OPEN;
    }

    public TTRType getTtrType() {
        return ttrType;
    }

    public void setTtrType(TTRType ttrType) {
        this.ttrType = ttrType;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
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
}
