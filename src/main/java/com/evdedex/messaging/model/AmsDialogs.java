/*
 * Keeps the dialogs table, one active dialog reference for the whole repository, and the handling
 * of incoming message events for a dialog. A request first creates the temporary dialog as active.
 * updateDialogsFromServer then saves the server's dialogs, makes the open one active and deletes
 * the temporary row. updateClosedDialog closes the dialogs of a conversation and drops the active
 * reference if it belongs to that conversation. saveMessagesResult works with the messages
 * repository and the connection controller: it stores the event messages, moves the welcome
 * message time, applies delivery statuses and advances the dialog's last server sequence.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.transaction_helper.UpdateSQLCommand;
import com.evdedex.messaging.Messaging;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The dialogs of the conversations (dialogs table), the active one, and the events received in them.
 */
public class AmsDialogs extends BaseDBRepository {

    public static final String TEMP_DIALOG_ID = "TEMP_DIALOG";

    private final Messaging controller;
    /**
     * volatile, so a reference set on the database thread is seen by getActiveDialog on any
     * thread; each write replaces the whole reference.
     */
    private volatile Dialog activeDialog;

    public AmsDialogs(Messaging controller) {
        super("dialogs");
        this.controller = controller;
    }

    /**
     * The open dialog of the current conversation (the temporary one while it is requested), or null.
     */
    public Dialog getActiveDialog() {
        return activeDialog;
    }

    public void loadOpenDialogsForBrand(String brandId) {
        // Newest open dialog by start time, excluding the temporary one, so the temporary dialog
        // is never restored here. If nothing matches, the current active dialog is kept.
        try (Cursor c = getDB().rawQuery("SELECT * FROM dialogs WHERE brand_id = ? AND state = ? AND dialog_id != ? ORDER BY start_timestamp DESC LIMIT 1",
                brandId, DialogState.OPEN.ordinal(), TEMP_DIALOG_ID)) {
            if (c.moveToFirst()) {
                activeDialog = new Dialog(c);
            }
        }
    }

    public DataBaseCommand<Dialog> queryDialogById(String dialogId) {
        return new DataBaseCommand<>(() -> {
            // Only the first match is used; the result is null when no row has the id.
            try (Cursor c = getDB().query(null, "dialog_id = ?", new String[]{dialogId}, null, null, null)) {
                return c.moveToFirst() ? new Dialog(c) : null;
            }
        });
    }

    public DataBaseCommand<Boolean> hasWelcomeMessageDialog() {
        return new DataBaseCommand<>(() -> {
            // Reads only _id; the result is true when any row has that dialog id.
            try (Cursor c = getDB().query(new String[]{"_id"}, "dialog_id = ?", new String[]{"KEY_WELCOME_DIALOG_ID"}, null, null, null)) {
                return c.moveToFirst();
            }
        });
    }

    /**
     * Runs on the database thread: the temporary dialog of a requested conversation.
     */
    public Dialog createTempDialog(String brandId, String targetId) {
        // Uses the fixed temporary dialog and conversation ids, so creating it again rewrites the
        // same row through save.
        Dialog dialog = new Dialog(TEMP_DIALOG_ID, AmsConversations.TEMP_CONVERSATION_ID, brandId, targetId, DialogType.MAIN, DialogState.OPEN,
                System.currentTimeMillis());
        save(dialog);
        activeDialog = dialog;
        return dialog;
    }

    /**
     * Runs on the database thread: stores the conversation's dialogs as the server reports them; the
     * open one becomes active, and a dialog that opens takes the welcome message waiting for it.
     */
    public void updateDialogsFromServer(ConversationData data) {
        for (Dialog dialog : data.dialogs) {
            Dialog stored = queryDialogById(dialog.getDialogId()).executeSynchronously();
            if (stored != null) {
                // The stored last sequence is copied onto the reported dialog before saving.
                // Otherwise save, which writes every column, would reset the progress already
                // recorded.
                dialog.setLastServerSequence(stored.getLastServerSequence());
            }
            save(dialog);
            // Snapshot of the volatile field, so the comparison below uses one consistent value.
            Dialog active = activeDialog;
            if (dialog.isOpen()) {
                activeDialog = dialog;
                // Only an open dialog not yet stored triggers updateTempDialogId, so a repeated
                // report does not call it again.
                if (stored == null) {
                    controller.amsMessages.updateTempDialogId(dialog.getDialogId(), -4, 0);
                }
            } else if (active != null && active.getDialogId().equals(dialog.getDialogId())) {
                activeDialog = null;
            }
        }
        // Runs after the loop even when data.dialogs is empty, deleting the temporary dialog of
        // the temporary conversation.
        getDB().removeAll("dialog_id = ? AND conversation_id = ?", new String[]{TEMP_DIALOG_ID, AmsConversations.TEMP_CONVERSATION_ID});
    }

    /**
     * Writes every column through insert-or-update keyed on dialog_id. The type is stored by name,
     * while state and close reason are stored as ordinals, and a null close reason becomes SQL
     * NULL.
     */
    private void save(Dialog dialog) {
        ContentValues values = new ContentValues();
        values.put("dialog_id", dialog.getDialogId());
        values.put("conversation_id", dialog.getConversationId());
        values.put("brand_id", dialog.getBrandId());
        values.put("target_id", dialog.getTargetId());
        values.put("dialog_type", dialog.getDialogType().name());
        values.put("state", dialog.getState().ordinal());
        values.put("assigned_agent_id", dialog.getAssignedAgentId());
        values.put("close_reason", dialog.getCloseReason() == null ? null : dialog.getCloseReason().ordinal());
        values.put("start_timestamp", dialog.getStartTimestamp());
        values.put("end_timestamp", dialog.getEndTimestamp());
        values.put("last_server_sequence", dialog.getLastServerSequence());
        getDB().insertOrUpdate(values, values, "dialog_id = ?", new String[]{dialog.getDialogId()});
    }

    /**
     * Closes the conversation's dialogs (the server's answer, or a failed request).
     */
    public DataBaseCommand<Void> updateClosedDialog(ConversationData data, boolean updateUI) {
        return new DataBaseCommand<>(() -> {
            ContentValues values = new ContentValues();
            values.put("state", DialogState.CLOSE.ordinal());
            values.put("end_timestamp", data.endTs > 0 ? data.endTs : System.currentTimeMillis());
            if (data.closeReason != null) {
                values.put("close_reason", data.closeReason.ordinal());
            }
            // Every dialog of the conversation is closed in this one update, whatever its previous
            // state.
            getDB().update(values, "conversation_id = ?", new String[]{data.conversationId});
            Dialog active = activeDialog;
            // The active reference is cleared only when it belongs to the closed conversation.
            if (active != null && data.conversationId.equals(active.getConversationId())) {
                activeDialog = null;
            }
            return null;
        });
    }

    public void updateLastServerSequenceByDialogId(String dialogId, int sequence) {
        DataBaseExecutor.execute(() -> {
            ContentValues values = new ContentValues();
            values.put("last_server_sequence", sequence);
            // The condition makes the stored sequence only grow. For example, with 10 stored, an
            // update to 7 changes nothing and an update to 12 writes 12.
            getDB().update(values, "dialog_id = ? AND last_server_sequence < ?", new String[]{dialogId, String.valueOf(sequence)});
            Dialog active = activeDialog;
            // The same grow-only rule is applied to the in-memory active dialog.
            if (active != null && dialogId.equals(active.getDialogId()) && active.getLastServerSequence() < sequence) {
                active.setLastServerSequence(sequence);
            }
        });
    }

    /**
     * The temporary dialog of a request that went unanswered is closed.
     */
    public void markPendingDialogsAsFailed(String brandId) {
        Dialog active = activeDialog;
        // Acts only while the active dialog is the temporary one, and closes every dialog of the
        // temporary conversation.
        if (active != null && TEMP_DIALOG_ID.equals(active.getDialogId())) {
            ConversationData data = new ConversationData();
            data.conversationId = AmsConversations.TEMP_CONVERSATION_ID;
            data.brandId = brandId;
            data.targetId = brandId;
            updateClosedDialog(data, false).execute();
        }
    }

    /**
     * Stores the events received in a dialog: its messages, the delivery states they report and its
     * last sequence; the callback gets the dialog (or an error when the dialog is unknown).
     */
    public void saveMessagesResult(String dialogId, ArrayList<ContentEventNotification> events, boolean isFirstNotification,
                                   boolean shouldUpdateUI, ICallback<Dialog, Exception> callback) {
        DataBaseExecutor.execute(() -> {
            // Already on the database thread, so the query runs synchronously here.
            Dialog dialog = queryDialogById(dialogId).executeSynchronously();
            if (dialog == null) {
                callback.onError(new Exception("Unknown dialog " + dialogId));
                return;
            }
            String brandId = dialog.getBrandId();
            // The brand's clock difference, taken from the connection controller, is added to the
            // server times used below.
            long clockDiff = controller.mConnectionController.getClockDiff(brandId);
            controller.amsMessages.addMultipleMessages(events, dialog, brandId, controller.getOriginatorId(brandId), dialogId,
                    dialog.getConversationId(), dialog.getTargetId(), clockDiff, isFirstNotification, shouldUpdateUI).executeSynchronously();
            // the dialog's welcome message stays at its start, before its first message
            UpdateSQLCommand welcome = controller.amsMessages.updateWelcomeMessageTimeStamp(dialogId, dialog.getStartTimestamp() + clockDiff);
            // The command is built by the messages repository but applied directly through that
            // repository's database.
            controller.amsMessages.getDB().update(welcome.getContentValues(), welcome.getWhereClause(), welcome.getWhereArgs());
            // Starts at -1 so any event sequence, including 0, raises it; for example, events 3, 7
            // and 5 give 7.
            int maxSequence = -1;
            for (ContentEventNotification notification : events) {
                maxSequence = Math.max(maxSequence, notification.sequence);
                Event event = notification.event;
                // Only accept-status events that carry a status and at least one sequence change
                // message states.
                if (event != null && event.type == Event.Types.AcceptStatusEvent && event.status != null && event.sequenceList.length > 0) {
                    applyDeliveryStatus(dialogId, event, shouldUpdateUI);
                }
            }
            // Compared against the sequence read at the start; the queued update also checks in
            // SQL, so a lower value never overwrites a higher one.
            if (maxSequence > dialog.getLastServerSequence()) {
                updateLastServerSequenceByDialogId(dialogId, maxSequence);
            }
            callback.onSuccess(dialog);
        });
    }

    /**
     * Maps the event status to a message state; a status with no mapped state (null) changes
     * nothing.
     */
    private void applyDeliveryStatus(String dialogId, Event event, boolean shouldUpdateUI) {
        MessagingChatMessage.MessageState state = controller.amsMessages.getReceivedMessageState(event.status);
        if (state == null) {
            return;
        }
        int[] sequences = event.sequenceList;
        ContentValues values = new ContentValues();
        StringBuilder where = new StringBuilder();
        // Holds one argument per sequence plus two more; the call below fills values, where and
        // whereArgs in place before the update uses them.
        String[] whereArgs = new String[sequences.length + 2];
        // only the statement is used, not the holder it returns, so no sequences are listed as existing
        controller.amsMessages.createStatementForUpdateMessagesState(dialogId, sequences, state, sequences.length, values, where,
                whereArgs, Collections.emptyList());
        controller.amsMessages.getDB().update(values, where.toString(), whereArgs);
        if (shouldUpdateUI) {
            // The refresh covers the range from the lowest to the highest sequence; for example,
            // sequences 4, 9 and 6 refresh 4 through 9.
            int min = Integer.MAX_VALUE;
            int max = -1;
            for (int sequence : sequences) {
                min = Math.min(min, sequence);
                max = Math.max(max, sequence);
            }
            controller.amsMessages.updateMessages(false, dialogId, min, max);
        }
    }
}
