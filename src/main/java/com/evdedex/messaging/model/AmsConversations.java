/*
 * Keeps the conversations table and an in-memory map from target id to that target's current
 * Conversation, which every lookup reads instead of the database. Loading, creating the temporary
 * conversation and applying server updates write both the row and the map, mostly on the database
 * thread. A request starts with createTempConversation. updateConversationFromServer later deletes
 * the temporary row and maps the real conversation in its place, while updateClosedConversation
 * and markAllPendingConversationsAsFailed close it. The open conversation id is also mirrored into
 * preferences per brand, and each target gets its own TTRManager, created on first use.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.messaging.Messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The consumer's conversations (conversations table) and the current one of each target. Until the
 * server opens a requested conversation, a temporary one (TEMP_CONVERSATION) stands for it.
 */
public class AmsConversations extends BaseDBRepository {

    private static final String TAG = "AmsConversations";
    public static final String TEMP_CONVERSATION_ID = "TEMP_CONVERSATION";

    private final Messaging controller;
    /**
     * A ConcurrentHashMap, so lookups from any thread see a consistent map while the database
     * thread writes it.
     */
    private final Map<String, Conversation> conversationsByTarget = new ConcurrentHashMap<>();
    /**
     * Filled lazily by getTTRManager; computeIfAbsent makes concurrent first calls for one target
     * share a single manager.
     */
    private final Map<String, TTRManager> ttrManagers = new ConcurrentHashMap<>();

    public AmsConversations(Messaging controller) {
        super("conversations");
        this.controller = controller;
    }

    /**
     * The target's current conversation (open, being requested, or the last one closed), or null.
     */
    public Conversation getConversation(String targetId) {
        // ConcurrentHashMap rejects null keys, hence the explicit check that returns null instead.
        return targetId == null ? null : conversationsByTarget.get(targetId);
    }

    public boolean isConversationActive(String brandId) {
        Conversation conversation = getConversation(brandId);
        // The brand id is used as the target id here. A temporary conversation counts as inactive
        // even though its state is OPEN, so a pending request is never reported as a live
        // conversation.
        return conversation != null && conversation.isConversationOpen() && !TEMP_CONVERSATION_ID.equals(conversation.getConversationId());
    }

    public String getConversationIdInPreferences(String brandId) {
        return PreferenceManager.getInstance().getStringValue("conversation_id", brandId, null);
    }

    public TTRManager getTTRManager(String targetId) {
        // TTRManager::new receives the target id as its constructor argument.
        return ttrManagers.computeIfAbsent(targetId, TTRManager::new);
    }

    public void notifyOffHoursStatus(String targetId) {
        getTTRManager(targetId).updateIfOffHours(targetId);
    }

    /**
     * Runs on the database thread: the brand's open conversation becomes its current one.
     */
    public void loadOpenConversationForBrand(String brandId) {
        // Only the newest open row by start time is taken; older open rows of the brand stay out
        // of the map. The state is stored as the enum ordinal, so it is compared by ordinal.
        try (Cursor c = getDB().rawQuery("SELECT * FROM conversations WHERE brand_id = ? AND state = ? ORDER BY start_timestamp DESC LIMIT 1",
                brandId, ConversationState.OPEN.ordinal())) {
            if (c.moveToFirst()) {
                Conversation conversation = new Conversation(c);
                // Keyed by the row's own target id, not by the brand id passed in.
                conversationsByTarget.put(conversation.getTargetId(), conversation);
            }
        }
    }

    /**
     * Runs on the database thread: whether the brand has had a conversation (the temporary one aside).
     */
    public boolean hasConversations(String brandId) {
        try (Cursor c = getDB().rawQuery(
                "SELECT COUNT(*) FROM conversations WHERE brand_id = ? AND conversation_id != ?", brandId, TEMP_CONVERSATION_ID)) {
            // COUNT(*) always yields one row; excluding the temporary row means a pending request
            // alone returns false.
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /**
     * Runs on the database thread: the temporary conversation that stands for a requested one.
     */
    public Conversation createTempConversation(String brandId, String targetId, long requestId) {
        // The start time comes from the local clock. The row is keyed by the fixed temporary id,
        // so a second request for any target overwrites that same row through save's
        // insert-or-update.
        Conversation conversation = new Conversation(TEMP_CONVERSATION_ID, brandId, targetId, ConversationState.OPEN, System.currentTimeMillis());
        conversation.setRequestId(requestId);
        save(conversation);
        conversationsByTarget.put(targetId, conversation);
        return conversation;
    }

    /**
     * Runs on the database thread: stores the conversation as the server reports it, in place of the
     * temporary one; returns true when it replaced the temporary one.
     */
    public boolean updateConversationFromServer(ConversationData data) {
        Conversation current = getConversation(data.targetId);
        // Replacement needs all three conditions: a current conversation, that it is the temporary
        // one, and an OPEN report. For example, a CLOSE report arriving while the temporary one is
        // current leaves the temporary row and map entry untouched.
        boolean replacesTemp = current != null && TEMP_CONVERSATION_ID.equals(current.getConversationId()) && data.state == ConversationState.OPEN;
        if (replacesTemp) {
            // Deletes every row with the temporary id, whatever its brand.
            getDB().removeAll("conversation_id = ?", new String[]{TEMP_CONVERSATION_ID});
        }
        Conversation conversation = new Conversation(data.conversationId, data.brandId, data.targetId, data.state, data.startTs);
        conversation.setCloseReason(data.closeReason);
        conversation.setEndTimestamp(data.endTs);
        conversation.setTtrType(data.ttrType);
        save(conversation);
        // The map changes when there was no entry, when the temporary one is replaced, when the
        // report is about the current conversation itself, or when the report is OPEN. A CLOSE
        // report for some older conversation is stored but does not displace the current one.
        if (current == null || replacesTemp || current.getConversationId().equals(data.conversationId) || data.state == ConversationState.OPEN) {
            conversationsByTarget.put(data.targetId, conversation);
        }
        if (data.state == ConversationState.OPEN) {
            // Only OPEN reports change the stored id; a close leaves the last open id in
            // preferences.
            PreferenceManager.getInstance().setStringValue("conversation_id", data.brandId, data.conversationId);
        }
        return replacesTemp;
    }

    /**
     * Writes every column through insertOrUpdate keyed on conversation_id, so saving an existing
     * id overwrites its row rather than adding one. Enums go in as ordinals and a null close
     * reason as SQL NULL, matching what the Cursor constructor of Conversation reads back.
     */
    private void save(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("conversation_id", conversation.getConversationId());
        values.put("brand_id", conversation.getBrandId());
        values.put("target_id", conversation.getTargetId());
        values.put("state", conversation.getState().ordinal());
        values.put("ttr_type", conversation.getTtrType().ordinal());
        values.put("request_id", conversation.getRequestId());
        values.put("close_reason", conversation.getCloseReason() == null ? null : conversation.getCloseReason().ordinal());
        values.put("start_timestamp", conversation.getStartTimestamp());
        values.put("end_timestamp", conversation.getEndTimestamp());
        getDB().insertOrUpdate(values, values, "conversation_id = ?", new String[]{conversation.getConversationId()});
    }

    /**
     * Closes the conversation (the server's answer or a failed request): it stays the target's last one.
     */
    public DataBaseCommand<Conversation> updateClosedConversation(ConversationData data, boolean updateUI) {
        return new DataBaseCommand<>(() -> {
            ContentValues values = new ContentValues();
            values.put("state", ConversationState.CLOSE.ordinal());
            // A missing end time falls back to the local clock; for example, endTs 0 stores the
            // current time.
            values.put("end_timestamp", data.endTs > 0 ? data.endTs : System.currentTimeMillis());
            // Without a reason, the column keeps whatever value it had before.
            if (data.closeReason != null) {
                values.put("close_reason", data.closeReason.ordinal());
            }
            getDB().update(values, "conversation_id = ?", new String[]{data.conversationId});
            Conversation conversation = getConversation(data.targetId);
            // The in-memory object changes only when the closed id is the target's current one. It
            // stays in the map with state CLOSE, and the target's TTRManager is cancelled and
            // cleared.
            if (conversation != null && conversation.getConversationId().equals(data.conversationId)) {
                conversation.setState(ConversationState.CLOSE);
                conversation.setCloseReason(data.closeReason);
                getTTRManager(data.targetId).cancelAll();
                getTTRManager(data.targetId).clear();
            }
            LPLog.INSTANCE.d(TAG, "Conversation closed: " + data.conversationId);
            // Returns the target's current conversation, which is null, or a different
            // conversation, when the closed id was not the current one.
            return conversation;
        });
    }

    /**
     * A temporary conversation whose request went unanswered is dropped (its messages stay failed).
     */
    public void markAllPendingConversationsAsFailed(String brandId) {
        // Looked up with the brand id as the target id; only a temporary current conversation is
        // closed.
        Conversation conversation = getConversation(brandId);
        if (conversation != null && TEMP_CONVERSATION_ID.equals(conversation.getConversationId())) {
            ConversationData data = new ConversationData();
            data.conversationId = TEMP_CONVERSATION_ID;
            data.brandId = brandId;
            data.targetId = brandId;
            updateClosedConversation(data, false).execute();
        }
    }

    /**
     * Requests a conversation for the messages the consumer wrote while none could be requested.
     */
    public void sendPendingMessage(String brandId) {
        DataBaseExecutor.execute(() -> {
            // Nothing is requested while a real open conversation exists for the brand.
            if (isConversationActive(brandId)) {
                return;
            }
            // Counts QUEUED messages in the temporary dialog, with the state compared by ordinal.
            try (Cursor c = getDB().rawQuery("SELECT COUNT(*) FROM messages WHERE dialogId = ? AND status = ?",
                    AmsDialogs.TEMP_DIALOG_ID, MessagingChatMessage.MessageState.QUEUED.ordinal())) {
                if (c.moveToFirst() && c.getInt(0) > 0) {
                    // The brand id is passed as both arguments.
                    controller.requestNewConversation(brandId, brandId);
                }
            }
        });
    }
}
