/*
 * Stores, updates and reads chat messages in the local "messages" table and reports each change to
 * an attached MessagesListener, or to a listener that does nothing when no view is attached. Most
 * public methods either return a DataBaseCommand for the caller to execute or post work to
 * DataBaseExecutor. The private "OnDbThread" helpers they call run the SQL, rebuild a
 * FullMessageRow from the stored row and notify the listener. Message state is stored as the
 * MessageState ordinal, and several updates only ever raise it. Welcome, outbound and temporary
 * rows are kept under fixed dialog keys and negative server sequences, and are later moved to the
 * real dialog id. Shared in-memory state covers a user profile cache, the quick replies holder, a
 * cached latest timestamp and a welcome-message flag that is used up when a listener is attached.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.LPConversationHistoryMaxDaysDateType;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.controller.DBEncryptionServiceUtilsKt;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.transaction_helper.UpdateSQLCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.infra.utils.LinkUtils;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.commands.DeliveryStatusUpdateCommand;
import com.evdedex.messaging.commands.pusher.ClearUnreadMessagesCountCommand;
import com.evdedex.messaging.commands.pusher.GetUnreadMessagesCountCommand;
import com.evdedex.messaging.commands.pusher.SendReadAcknowledgementCommand;
import com.evdedex.messaging.network.MessageTimeoutQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a central point which holds all conversation messages (To display, current + archive).
 */
public class AmsMessages extends BaseDBRepository implements AmsMessagesLoaderProvider {

    private static final String TAG = "AmsMessages";

    /**
     * Collects secure form invitations; addMultipleMessages adds a form here whenever an agent
     * message carries the form invitation content type.
     */
    public final FormsManager mFormsManager;
    /**
     * Set by removeLastOutboundMessageOnDbThread and onWelcomeMessageDialogChecked when no welcome
     * row is left to show. executePendingListenerTasks clears it and asks the next attached
     * listener to add the first welcome message, so the request survives while no view is
     * listening.
     */
    private boolean shouldAddWelcomeMessage = false;
    private Map<String, MessagingUserProfile> mMessagingProfiles = new HashMap<>(); // cache of user profiles by originator id

    /**
     * The View attached to listen to message changes with an option to receive listener
     */
    private MessagesListener mMessagesListener = null;

    /**
     * Returned by getMessagesListener whenever mMessagesListener is null, so code running on the
     * database thread can notify without checking whether a view is attached.
     */
    private MessagesListener mNullMessagesListener = new NullMessagesListener();


    /**
     * Holds quick replies message and is for internal use only.
     * The holder can be loaded from the shared preferences.
     */
    QuickRepliesMessageHolder mQuickRepliesMessageHolder = null;

    /**
     * Holds latest Message timestamp
     */
    private AtomicLong lastMessageTimeStamp = new AtomicLong(Long.MAX_VALUE);

    /**
     * One-way latches: once closedConversationMessagesExists finds rows, the flag stays true and
     * later calls skip the query; while it is false, every call queries again.
     */
    private volatile boolean containsMessagesInDatabase = false;
    private volatile boolean containsPCSMessagesInDatabase = false;

    /**
     * Owning controller, used to reach files, users, dialogs, accounts, brand settings and the
     * resend path.
     */
    final Messaging mController;

    /**
     * Timers for sent messages; when one expires, the listener built in the constructor decides
     * whether the message becomes ERROR.
     */
    public final MessageTimeoutQueue mMessageTimeoutQueue;

    /**
     * Held both while TEMP_DIALOG rows are moved to a real dialog id and while
     * getTimestampForWelcomeMessage reads the earliest timestamp across the dialog and
     * TEMP_DIALOG, so that the read and the move do not interleave.
     */
    private final Object DIALOG_ID_LOCKER = new Object();

    /**
     * Implemented by the view. Methods here call it after database writes, often from code run by
     * DataBaseExecutor or inside a DataBaseCommand, passing rebuilt FullMessageRow objects or
     * timestamp ranges to reload.
     */
    public interface MessagesListener {
        int getLoadLimit();

        void updateWelcomeMessageForDialogId(String dialogId, FullMessageRow welcomeMessage);

        void onUpdateMessage(FullMessageRow fullMessageRow);

        void onNewWelcomeMessage(FullMessageRow fullMessageRow, LPWelcomeMessage metaData, OnWelcomeMessageShownCallback callback);

        void addFirstWelcomeMessage();

        void updateTempWelcomeMessage(FullMessageRow fullMessageRow);

        void onNewMessage(FullMessageRow fullMessageRow);

        void onHistoryFetched();

        void onHistoryFetchedFailed();

        void onExConversationHandled(boolean conversationHandled);

        void onQueryMessagesResult(long firstTimeStamp, long lastTimeStamp);

        void onUpdateMessages(long firstTimeStamp, long lastTimeStamp);

        void onUpdateFileMessage(String dialogId, long messageRowId, FileMessage fileMessage);

        void onAgentReceived(MessagingUserProfile messagingUserProfile);

        void clearAllMessages(String targetId);

        void initMessages(ArrayList<FullMessageRow> messageRows);

        void removeAllClosedConversations(String targetId);

        void showErrorToast(final int textResourceId);

        /**
         * Passed through showWelcomeMessage to onNewWelcomeMessage, so that the listener can
         * report whether the welcome message or the outbound message was actually shown.
         */
        interface OnWelcomeMessageShownCallback {
            void onWelcomeMessageShown(boolean shown);

            void onOutboundMessageShown();
        }

        /**
         * load initial messages
         *
         * @param fullMessages the full message items
         */
        void onInitialMessagesReceived(List<FullMessageRow> fullMessages);
    }

    /**
     * super("messages") ties the repository to the messages table, and every getDB() call below
     * reads or writes that table. The timeout listener runs when a sent message gets no server
     * answer in time.
     */
    public AmsMessages(Messaging controller) {
        super("messages");

        mController = controller;
        mMessageTimeoutQueue = new MessageTimeoutQueue(new MessageTimeoutListener() {
            public void onTimeoutPassed(final String messageEventId) {
                if (TextUtils.isEmpty(messageEventId)) {
                    // With no event id an empty list is passed, and
                    // updateMessagesStateOnDbThreadImpl only logs in that case, so no row changes.
                    updateMessagesState(new ArrayList<>(), MessagingChatMessage.MessageState.ERROR);
                } else {
                    // A message the server already delivered or read keeps its state; any other
                    // fails, with the toast for its type.
                    getMessageByEventId(messageEventId).setPostQueryOnBackground(message -> {
                        // A null message means no row has this event id; updateMessageState still
                        // runs, updates zero rows and finds nothing to notify.
                        if (message == null || (message.getMessageState() != MessagingChatMessage.MessageState.RECEIVED
                                && message.getMessageState() != MessagingChatMessage.MessageState.READ)) {
                            if (message != null) {
                                showErrorToast(message);
                            }
                            updateMessageState(messageEventId, MessagingChatMessage.MessageState.ERROR);
                        }
                    }).execute();
                }
            }
        });
        mFormsManager = new FormsManager();
    }

    /**
     * Create {@link FullMessageRow} of a message
     *
     * @param rowId  - the row Id if known. can be -1 or negative in order to ignore.
     * @param msg    - the message to parse
     * @param fileId - fileId, the matching file if exists
     * @return {@link FullMessageRow} that is never null.
     */
    private FullMessageRow createFullMessageRow(long rowId,
                                                final MessagingChatMessage msg,
                                                long fileId) {
        // Only a positive row id is written into the message; callers that pass -1 keep whatever
        // local id the message already carries.
        if (rowId > 0) {
            msg.setLocalId(rowId);
        }
        // Goes through the synchronized profile cache; when no profile is found, the avatar URL
        // and nickname both fall back to empty strings.
        MessagingUserProfile userProfile = getUserProfile(msg.getOriginatorId());
        String iconUrl = userProfile != null ? userProfile.getAvatarUrl() : "";
        String agentName = userProfile != null ? userProfile.getNickname() : "";
        FileMessage fileRow;
        // A known file row id is read directly; with -1 the file is looked up through the row id
        // of the message instead.
        if (fileId != -1) {
            fileRow = mController.amsFiles.getFileByFileRowIdOnDbThread(fileId);
        } else {
            fileRow = mController.amsFiles.getFileByMessageRowId(rowId);
        }
        FullMessageRow row = new FullMessageRow(msg, iconUrl, fileRow);
        row.setAgentNickName(agentName);
        return row;
    }

    /**
     * Resolves to the stored row id, or -1 when nothing was written or the write failed. Messages
     * without an event id are matched on dialogId plus serverSequence; messages with one are
     * matched on eventId, and only changed fields are updated.
     */
    public DataBaseCommand<Long> addMessage(final MessagingChatMessage msg, final boolean updateListener) {
        return new DataBaseCommand<>(() -> {
            boolean isEmptyEventId = TextUtils.isEmpty(msg.getEventId());
            long rowId;
            // Notifications built by addMultipleMessages arrive here with a null event id, so that
            // the same server message received twice lands on the same row.
            if (isEmptyEventId) {
                LPLog.INSTANCE.i(TAG, "Received new message without event id, generating new one.. ");
                msg.setEventId(UniqueID.createUniqueMessageEventId());
                // The update values omit eventId, so a row that already exists for this dialog and
                // sequence keeps its stored event id, and only a fresh insert receives the
                // generated one. Example: sequence 12 is stored under event "a"; the row is
                // updated, it keeps "a", and the id now in msg differs from the stored one.
                final ContentValues valuesForUpdate = DBEncryptionServiceUtilsKt.encrypt(getContentValuesForMessageUpdate(msg));
                final ContentValues valuesForInsert = wrapValuesForInsertion(valuesForUpdate, msg);

                rowId = getDB().insertOrUpdate(valuesForInsert,
                        valuesForUpdate,
                        "dialogId = ? AND serverSequence = ?",
                        new String[]{msg.getDialogId(), String.valueOf(msg.getServerSequence())});

                LPLog.INSTANCE.d(TAG, "Insert or Update message: " + LPLog.INSTANCE.mask(msg) + " rowId = " + rowId);
            } else {
                // The welcome dialog key with sequence -5 also rebuilds the stored welcome
                // metadata, before the row is written.
                if ("KEY_WELCOME_DIALOG_ID".equals(msg.getDialogId()) && msg.getServerSequence() == -5) {
                    prepareWelcomeMessageMetadata(msg, null);
                }

                Cursor c = null;
                try {
                    c = getDB().query(null,
                            "eventId = ?",
                            new String[]{msg.getEventId()}, null, null, null);
                    if (c != null && c.getCount() > 0) {
                        // Collects only the state, sequence and text that actually differ from the
                        // stored row; an empty result means the stored row already matches, and
                        // the method returns -1.
                        final ContentValues contentValuesForUpdate = getContentValuesForMessageUpdate(msg, c);

                        if (contentValuesForUpdate.size() > 0) {
                            getDB().update(
                                    contentValuesForUpdate,
                                    "eventId=?",
                                    new String[]{String.valueOf(msg.getEventId())});
                            // update reports only a count, so the row id is read back by event id
                            // for the listener and the caller.
                            rowId = queryRowIdByEventIdOnDbThread(msg.getEventId());

                            LPLog.INSTANCE.d(TAG, "Adding message: This message was update with message: " + LPLog.INSTANCE.mask(msg) + " rowId = " + rowId);
                        } else {
                            LPLog.INSTANCE.d(TAG, "Adding message: Skip add\\update this message since its already exist" + LPLog.INSTANCE.mask(msg) + " rowId = -1");
                            rowId = -1;
                        }
                    } else {
                        // An unknown event id gets a full insert with eventId included, encrypted
                        // with the current app encryption version.
                        final ContentValues values = getContentValuesForMessage(msg);
                        final ContentValues valuesEnc = DBEncryptionServiceUtilsKt.encrypt(values);

                        rowId = getDB().insertWithOnConflict(valuesEnc);

                        LPLog.INSTANCE.d(TAG, "Adding message: " + LPLog.INSTANCE.mask(msg) + " rowId = " + rowId);
                    }
                } catch (Exception e) {
                    LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000088, "addMessage", e);
                    rowId = -1;
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }

            // A valid row id is sent to the listener as a new message. For -1 the stored row is
            // re-read and sent as an update instead, and in the generated-id path the stored event
            // id has to be found by dialog and sequence, because the id put into msg may not be
            // the one saved.
            if (updateListener) {
                if (rowId != -1) {
                    getMessagesListener().onNewMessage(createFullMessageRow(rowId, msg, -1));
                } else {
                    String messageEventId = msg.getEventId();
                    // In case that the original msg didn't have event ID,
                    // and was not inserted to DB. We should get the event ID and notify listener.
                    if (isEmptyEventId) {
                        LPLog.INSTANCE.d(TAG, "Updating message that originally didn't have event id. ");
                        messageEventId = getEventIdForMessage(msg.getDialogId(), msg.getServerSequence());
                    }

                    if (!TextUtils.isEmpty(messageEventId)) {
                        updateMessageByEventId(messageEventId);
                    }
                }
            }
            return rowId;
        });
    }

    /**
     * Copies the already encrypted update values and adds the raw eventId, which is put after
     * encryption ran and so is stored as given; the caller's ContentValues is left unchanged.
     */
    final ContentValues wrapValuesForInsertion(final ContentValues valuesForUpdate,
                                               final MessagingChatMessage msg) {
        ContentValues cv = new ContentValues(valuesForUpdate);
        cv.put("eventId", msg.getEventId());
        return cv;
    }

    /**
     * Holds every column except _id and eventId, with encryptVer set to the current app version.
     * Type and state are stored as enum ordinals and read back with values()[ordinal], so
     * reordering either enum changes what stored rows mean.
     */
    final ContentValues getContentValuesForMessageUpdate(final MessagingChatMessage msg) {
        ContentValues valuesForUpdate = new ContentValues();
        valuesForUpdate.put("serverSequence", msg.getServerSequence());
        valuesForUpdate.put("dialogId", msg.getDialogId());
        valuesForUpdate.put("encryptVer", DBEncryptionService.getAppEncryptionVersion().ordinal());
        valuesForUpdate.put("text", msg.getMessage());
        valuesForUpdate.put("contentType", msg.getContentType());
        valuesForUpdate.put("type", msg.getMessageType().ordinal());
        valuesForUpdate.put("status", msg.getMessageState().ordinal());
        valuesForUpdate.put("timeStamp", msg.getTimeStamp());
        valuesForUpdate.put("originatorId", msg.getOriginatorId());
        valuesForUpdate.put("metadata", msg.getMetadata());
        return valuesForUpdate;
    }

    /**
     * Same columns as the update set plus eventId, for a first insert of a message whose event id
     * is known.
     */
    final ContentValues getContentValuesForMessage(final MessagingChatMessage msg) {
        final ContentValues values = getContentValuesForMessageUpdate(msg);
        values.put("eventId", msg.getEventId());
        return values;
    }


    /**
     * Builds a message from the cursor's current row without moving it. The stored ordinals index
     * MessageType.values() and MessageState.values(), so an out-of-range number throws. Metadata
     * is decrypted with the encryptVer of that row, so rows written under an older version still
     * read back.
     */
    private static MessagingChatMessage getSingleMessageFromCursor(Cursor c) {
        long rowId = c.getLong(c.getColumnIndex("_id"));

        int encVerCol = c.getInt(c.getColumnIndex("encryptVer"));
        EncryptionVersion encVer = EncryptionVersion.fromInt(encVerCol);

        String originatorId = c.getString(c.getColumnIndex("originatorId"));
        String text = c.getString(c.getColumnIndex("text"));
        long timeStamp = c.getLong(c.getColumnIndex("timeStamp"));
        String targetId = c.getString(c.getColumnIndex("dialogId"));
        String eventId = c.getString(c.getColumnIndex("eventId"));
        int type = c.getInt(c.getColumnIndex("type"));
        int state = c.getInt(c.getColumnIndex("status"));
        int sequence = c.getInt(c.getColumnIndex("serverSequence"));
        String contentType = c.getString(c.getColumnIndex("contentType"));

        MessagingChatMessage msgModel = new MessagingChatMessage(originatorId,
                text,
                timeStamp,
                targetId,
                eventId,
                MessagingChatMessage.MessageType.values()[type],
                MessagingChatMessage.MessageState.values()[state],
                sequence,
                contentType,
                encVer);
        msgModel.setMessageId(rowId);

        String metadata = c.getString(c.getColumnIndex("metadata"));
        msgModel.setMetadata(DBEncryptionHelper.decrypt(encVer, metadata));

        return msgModel;
    }

    /**
     * True when a row with server sequence -7 exists in dialog skillId at exactly the given
     * timestamp; a timestamp that differs by one millisecond does not match.
     */
    public DataBaseCommand<Boolean> transcendentMessagesExists(final String skillId, final long timeStamp) {
        return new DataBaseCommand<>(() -> {
            Cursor c = getDB().rawQuery(
                    "SELECT * FROM messages WHERE serverSequence=? AND timeStamp=? AND dialogId=?",
                    -7,
                    timeStamp,
                    skillId
            );
            try {
                if (c != null
                        && c.moveToFirst()) {
                    // A transcendent message already exists at this time
                    return Boolean.TRUE;
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return Boolean.FALSE;
        });
    }

    /**
     * Reads the welcome-key row with the given server sequence, or null. The query has no ORDER
     * BY, so with several matches the first row SQLite yields is returned.
     */
    public DataBaseCommand<MessagingChatMessage> getLatestWelcomeMessageByServerSequence(final int serverSequence) {
        return new DataBaseCommand<>(() -> {
            MessagingChatMessage chatMessage = null;

            Cursor cursor = getDB().query(null,
                    "serverSequence =? AND dialogId =?",
                    new String[]{String.valueOf(serverSequence), "KEY_WELCOME_DIALOG_ID"}, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    chatMessage = getSingleMessageFromCursor(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return chatMessage;
        });
    }

    /**
     * Returns no command at all for an empty event id, so callers must check for null before
     * chaining. The command itself yields null when no row has that id.
     */
    public DataBaseCommand<MessagingChatMessage> getMessageByEventId(final String msgEventId) {
        if (TextUtils.isEmpty(msgEventId)) {
            LPLog.INSTANCE.w(TAG, "getMessageByEventId - eventId is empty");
            return null;
        }
        return new DataBaseCommand<>(() -> {
            final Cursor c = getDB().query(null,
                    "eventId = ?",
                    new String[]{msgEventId}, null, null, null);
            if (c != null) {
                try {
                    return c.moveToFirst() ? getSingleMessageFromCursor(c) : null;
                } finally {
                    c.close();
                }
            }
            return null;
        });
    }


    /**
     * Notifies with the caller's in-memory message instead of re-reading the row;
     * markPendingMessagesAsFailedOnCloseConvOnDbThread uses this to show ERROR before the bulk
     * update writes it.
     */
    private void updateMessageByRowId(final long rowId,
                                      MessagingChatMessage chatMessage) {
        getMessagesListener().onUpdateMessage(createFullMessageRow(rowId, chatMessage, -1));
    }

    /**
     * Rejects negative row ids; valid ones are re-read and re-sent to the listener on the database
     * executor.
     */
    public void updateMessageFileChanged(final long rowId) {
        if(rowId < 0) {
            LPLog.INSTANCE.w(TAG, "updateMessageFileChanged cannot be lower than zero! " + rowId);
            return;
        }

        DataBaseExecutor.execute(() -> updateMessageByRowIdOnDbThread(rowId));
    }

    /**
     * Looks the message up by its own row id first, then through the files join by file row id.
     * Passing fileRowId makes createFullMessageRow read that file directly.
     */
    public DataBaseCommand<Void> updateFileMessageByRowId(final long messageRowId, final long fileRowId) {
        return new DataBaseCommand<>(() -> {
            MessagingChatMessage msg = getMessageByRowIdOnDbThread(messageRowId);
            if (msg == null) {
                msg = getMessagesFileRowId(fileRowId);
            }
            FullMessageRow fullMessageRow = createFullMessageRow(messageRowId, msg, fileRowId);
            getMessagesListener().onUpdateMessage(fullMessageRow);
            return null;
        });
    }

    /**
     * Re-reads the row and sends it as an update; a row that no longer exists is only logged.
     */
    private void updateMessageByRowIdOnDbThread(final long rowId) {
        final MessagingChatMessage msg = getMessageByRowIdOnDbThread(rowId);
        if (msg != null) {
            getMessagesListener().onUpdateMessage(createFullMessageRow(rowId, msg, -1));
        } else {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000088, "updateMessageByRowIdOnDbThread - message does not exist");
        }
    }

    /**
     * Runs on the calling thread, so callers already on the database thread use it directly.
     * Nothing is sent when no row has the event id.
     */
    private void updateMessageByEventId(final String messageEventId) {
        Cursor c = null;
        try {
            c = getDB().query(null,
                    "eventId = ?",
                    new String[]{messageEventId}, null, null, null);
            if (c != null && c.moveToFirst()) {
                MessagingChatMessage chatMessage = getSingleMessageFromCursor(c);
                int rowId = c.getInt(c.getColumnIndex("_id"));
                getMessagesListener().onUpdateMessage(createFullMessageRow(rowId, chatMessage, -1));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Only agent messages in a dialog that is not closed can replace the quick replies holder. The
     * method is synchronized on this instance, as are getQuickRepliesMessageHolder,
     * getUserProfile, getLastMessageTimestampDB and getDBMessagesFromController.
     */
    final synchronized void getQuickRepliesFromEvent(String dialogId,
                                                     ContentEventNotification contentEvent, MessagingChatMessage.MessageType messageType, String accountBrandId) {
        boolean isClosed = MessagingFactory.getInstance().getController().isDialogClosed(accountBrandId);
        MessagingFactory.getInstance().getController().isDialogClosed(accountBrandId);
        if (isClosed) {
            LPLog.INSTANCE.d(TAG, "getQuickRepliesFromEvent: conversation is closed, not adding QuickReplies message");
            return;
        }

        if (messageType == MessagingChatMessage.MessageType.AGENT ||
                messageType == MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT ||
                messageType == MessagingChatMessage.MessageType.AGENT_URL) {
            QuickRepliesMessageHolder newQuickRepliesMessageHolder = QuickRepliesMessageHolder.fromContentEventNotification(dialogId, contentEvent);

            LPLog.INSTANCE.d(TAG, "getQuickRepliesFromEvent: Message is from agent, try to get QuickReplies string from event");

            // With no holder stored, the new one is taken even when it is null; otherwise it is
            // replaced only by a non-null holder that reports itself newer.
            if (mQuickRepliesMessageHolder == null || (newQuickRepliesMessageHolder != null && newQuickRepliesMessageHolder.newerThan(mQuickRepliesMessageHolder))) {
                final String newQuickReplyString = (newQuickRepliesMessageHolder != null) ? newQuickRepliesMessageHolder.toString() : "null";
                LPLog.INSTANCE.d(TAG, FlowTags.QUICK_REPLIES, "QuickReplies message is newer than the current one. New one: " + newQuickReplyString);
                mQuickRepliesMessageHolder = newQuickRepliesMessageHolder;
            }
        }
    }

    /**
     * Returns no command for an empty id; the command yields -1 when no row matches or the query
     * throws.
     */
    public DataBaseCommand<Long> getRowIdByEventId(String messageEventId) {
        if (TextUtils.isEmpty(messageEventId)) {
            LPLog.INSTANCE.w(TAG, "getRowIdByEventId - eventId is empty");
            return null;
        }

        return new DataBaseCommand<>(() -> queryRowIdByEventIdOnDbThread(messageEventId));
    }

    private Long queryRowIdByEventIdOnDbThread(String messageEventId) {
        long rowId = -1;
        Cursor c = null;
        try {
            c = getDB().query(new String[]{"_id"},
                    "eventId = ?",
                    new String[]{messageEventId}, null, null, null);
            if (c != null && c.moveToFirst()) {
                rowId = c.getLong(c.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000087, "Exception while getting a rowId by eventId", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return rowId;
    }

    /**
     * Check whether the resolve message of the given dialog was added to the database
     */
    public DataBaseCommand<Boolean> isResolveMessageForDialogAdded(String skillId) {
        // The given id is used as the dialog id; the check runs on the database thread via
        // queryIsResolveMessageForDialogAddedOnDbThread.
        if (TextUtils.isEmpty(skillId)) {
            LPLog.INSTANCE.w(TAG, "getResolveMessageForDialog - dialogId is empty");
            return null;
        }

        return new DataBaseCommand<>(() -> queryIsResolveMessageForDialogAddedOnDbThread(skillId));
    }

    /**
     * True when a row with this dialog id and server sequence -2 exists; a query failure is logged
     * and reported as false.
     */
    private Boolean queryIsResolveMessageForDialogAddedOnDbThread(String dialogId) {
        boolean isResolveMessageAdded = false;
        Cursor c = null;
        try {
            c = getDB().rawQuery(
                    "SELECT dialogId FROM messages WHERE dialogId=? AND serverSequence=?",
                    dialogId,
                    -2);

            if (c != null && c.moveToFirst()) {
                String messageDialogId = c.getString(c.getColumnIndex("dialogId"));
                if (messageDialogId.equals(dialogId)) {
                    isResolveMessageAdded = true;
                }
            }
        } catch (Exception e) {
            LPLog.INSTANCE.w(TAG, e.getMessage(), e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return isResolveMessageAdded;
    }

    /**
     * Exact lookup by _id; null when the row is missing. The caller must already be on the
     * database thread.
     */
    private MessagingChatMessage getMessageByRowIdOnDbThread(long rowId) {
        final Cursor c = getDB().query(null,
                "_id = ?",
                new String[]{String.valueOf(rowId)}, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return getSingleMessageFromCursor(c);
                }
            } finally {
                c.close();
            }
        }
        return null;
    }

    /**
     * The inner join keeps only messages that own a file row, limited to the first match; any
     * failure while querying or parsing returns null.
     */
    private MessagingChatMessage getMessagesFileRowId(long fileRowId) {
        StringBuilder sb = getBasicMessagesQuery();
        sb.append(" inner join files on ");
        sb.append("files.relatedMessageRowID").append(" = ");
        sb.append("messages._id");
        sb.append(" where files._id").append(" = ?");
        sb.append(" LIMIT 1");
        FullMessageRow fullMessageRow = null;

        try (Cursor c = getDB().rawQuery(sb.toString(), fileRowId)) {
            if (c.moveToFirst()) {
                fullMessageRow = new FullMessageRow(c);
            }
        } catch (Exception e) {
            return null;
        }
        return fullMessageRow != null ? fullMessageRow.getMessagingChatMessage() : null;
    }

    /**
     * Returns the stored event id for the dialog and sequence pair, or null when there is no such
     * row.
     */
    private String getEventIdForMessage(String dialogId, int serverSequence) {
        Cursor c = null;
        String eventId = null;
        try {
            c = getDB().rawQuery("SELECT eventId FROM messages WHERE dialogId =? AND serverSequence =? ",
                    dialogId,
                    serverSequence);
            if (c != null && c.moveToFirst()) {
                eventId = c.getString(c.getColumnIndex("eventId"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return eventId;
    }

    /**
     * Returns 0 when no row matches, so updateMessages can pass 0 as a range bound for a sequence
     * that is not stored.
     */
    private long getTimestampMessage(String dialogId, int serverSequence) {
        Cursor c = null;
        long timeStamp = 0;
        try {
            c = getDB().rawQuery("SELECT timeStamp FROM messages WHERE dialogId =? AND serverSequence =? ",
                    dialogId,
                    serverSequence);
            if (c != null && c.moveToFirst()) {
                timeStamp = c.getLong(c.getColumnIndex("timeStamp"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return timeStamp;
    }

    /**
     * One row holding the newest timestamp in the whole table, or an empty cursor when the table
     * is empty.
     */
    private Cursor requestTimeStampFromDB() {
        return getDB().rawQuery("SELECT timeStamp FROM messages ORDER BY timeStamp DESC LIMIT 1");
    }

    /**
     * Called when the server acknowledges a sent message; writes the sequence and the SENT state
     * on the database executor.
     */
    public void updateOnMessageAck(final String messageEventId, final long serverSeq) {
        DataBaseExecutor.execute(() -> updateOnMessageAckOnDbThreadImpl(serverSeq, messageEventId));
    }

    public void sendReadAckOnMessages(final String brandId, final String targetId, final String originatorId) {
        DataBaseExecutor.execute(() -> sendReadAckOnMessagesOnDbThreadImpl(targetId, originatorId, brandId));
    }

    /**
     * Collects RECEIVED messages from other originators with a sequence of 0 or above, grouped by
     * dialog. It first searches dialogs whose state ordinal is above LOCKED, filtered by target or
     * brand; if that finds nothing, it searches CLOSE dialogs. Each dialog then gets one delivery
     * status command for all its sequences plus a pusher acknowledgement.
     */
    private void sendReadAckOnMessagesOnDbThreadImpl(String targetId, String originatorId, String brandId) {
        Cursor cursor;
        if (!TextUtils.isEmpty(targetId)) {
            LPLog.INSTANCE.d(TAG, "Get all unread messages for target " + targetId);
            String query = String.format("select m.%s, c.%s, c.%s from %s m, %s c where c.%s>? and c.%s=? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                    "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "state", "target_id",
                    "status", "dialogId", "dialog_id", "serverSequence", "originatorId");
            cursor = getDB().rawQuery(query, ConversationState.LOCKED.ordinal(), targetId,
                    MessagingChatMessage.MessageState.RECEIVED.ordinal(), originatorId);
        } else if (!TextUtils.isEmpty(brandId)) {
            LPLog.INSTANCE.d(TAG, "Get all unread messages for brand " + brandId);
            String query = String.format("select m.%s, c.%s, c.%s  from %s m, %s c where c.%s=? and c.%s>? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                    "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "brand_id", "state",
                    "status", "dialogId", "dialog_id", "serverSequence", "originatorId");
            cursor = getDB().rawQuery(query, brandId, ConversationState.LOCKED.ordinal(),
                    MessagingChatMessage.MessageState.RECEIVED.ordinal(), originatorId);
        } else {
            // With neither a target nor a brand id there is no cursor, and nothing is sent.
            cursor = null;
        }

        // Nothing found, look for unread messages of closed dialogs
        if (cursor != null && !cursor.moveToFirst()) {
            // The query stays null only when both ids are empty, and in that case the cursor is
            // null, so this block is not entered.
            String query = null;
            String selectionArg;
            if (!TextUtils.isEmpty(targetId)) {
                query = String.format("select m.%s, c.%s, c.%s  from %s m, %s c where c.%s=? and c.%s=? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                        "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "target_id", "state",
                        "status", "dialogId", "dialog_id", "serverSequence", "originatorId");
                selectionArg = targetId;
            } else if (!TextUtils.isEmpty(brandId)) {
                query = String.format("select m.%s, c.%s, c.%s  from %s m, %s c where c.%s=? and c.%s=? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                        "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "brand_id", "state",
                        "status", "dialogId", "dialog_id", "serverSequence", "originatorId");
                selectionArg = brandId;
            } else {
                selectionArg = null;
            }
            cursor = getDB().rawQuery(query, selectionArg, ConversationState.CLOSE.ordinal(),
                    MessagingChatMessage.MessageState.RECEIVED.ordinal(), originatorId);
        }

        // Example: rows (d1, 4), (d1, 6) and (d2, 3) give d1 → [4, 6] and d2 → [3]; the
        // conversation id per dialog is taken from the last row seen for it.
        HashMap<String, List<Integer>> sequencesByDialog = new HashMap<>();
        HashMap<String, String> conversationIdsByDialog = new HashMap<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String dialogId = cursor.getString(cursor.getColumnIndex("dialog_id"));
                        conversationIdsByDialog.put(dialogId, cursor.getString(cursor.getColumnIndex("conversation_id")));
                        List<Integer> sequences = sequencesByDialog.get(dialogId);
                        if (sequences == null) {
                            sequences = new ArrayList<>();
                            sequencesByDialog.put(dialogId, sequences);
                        }
                        sequences.add(cursor.getInt(cursor.getColumnIndex("serverSequence")));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
            for (String dialogId : sequencesByDialog.keySet()) {
                LPLog.INSTANCE.d(TAG, "Send a read ack to the server for dialog id " + dialogId
                        + " on the following sequences: " + sequencesByDialog.get(dialogId));
                String conversationId = conversationIdsByDialog.get(dialogId);
                // The target id is preferred as the command's target and the brand id is the
                // fallback; the connection URL is always looked up by brand id.
                new DeliveryStatusUpdateCommand(mController.mAccountsController.getConnectionUrl(brandId),
                        !TextUtils.isEmpty(targetId) ? targetId : brandId, dialogId, conversationId,
                        sequencesByDialog.get(dialogId)).execute();
                sendReadAckToPusherIfRequired(conversationId, dialogId, brandId);
            }
        }
    }

    public void updateMessagesState(ArrayList<String> messageEventIds, MessagingChatMessage.MessageState state) {
        DataBaseExecutor.execute(() -> updateMessagesStateOnDbThreadImpl(messageEventIds, state));
    }

    /**
     * With the clear-badge setting on, the whole brand's pusher count is cleared. Otherwise the
     * per-dialog unread mapping is fetched, and an acknowledgement is sent only for this dialog
     * when its count is positive. Errors while setting this up are logged and not rethrown.
     */
    final void sendReadAckToPusherIfRequired(String conversationId, String dialogId, String brandId) {

        if (Configuration.getBoolean(R.bool.lp_pusher_clear_badge_count)) {
            clearPusherUnreadBadgeCount(brandId);
        } else {
            try {
                final String finalBrandId = brandId;
                final String finalDialogId = dialogId;

                //Let's fetch Unread Count Mapping from pusher
                ICallback<Integer, Exception> cb = new ICallback<Integer, Exception>() {
                    @Override
                    public void onSuccess(Integer unreadCount) {
                        Map<String, Integer> unreadCountMappedFromDialogIds;
                        // Needs a positive total, a mapping fetched earlier and a dialog id; a
                        // dialog missing from the mapping sends nothing.
                        if (unreadCount > 0
                                && (unreadCountMappedFromDialogIds = GetUnreadMessagesCountCommand.getUnreadCountMapped()) != null
                                && !TextUtils.isEmpty(finalDialogId)) {

                            Integer unreadCountForDialogId = unreadCountMappedFromDialogIds.get(finalDialogId);

                            // Send to pusher only if required.
                            if (unreadCountForDialogId != null
                                    && unreadCountForDialogId > 0) {
                                // Send command to pusher to clear count for dialog ID
                                SendReadAcknowledgementCommand sendReadAckCmd = new SendReadAcknowledgementCommand(mController, finalBrandId, finalDialogId,
                                        conversationId, new ICallback<String, Exception>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LPLog.INSTANCE.d(TAG,
                                                "sendReadAckToPusherIfRequired: Cleared Pusher unread count for dialogId: " + finalDialogId);
                                    }

                                    @Override
                                    public void onError(Exception error) {
                                        LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000080,
                                                "sendReadAckToPusherIfRequired: Failed to Clear Pusher unread count for dialogId: " + finalDialogId);
                                    }
                                });
                                sendReadAckCmd.execute();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000081,
                                "sendReadAckToPusherIfRequired: Failed to fetch Unread Count Mapping. ", exception);
                    }
                };

                new GetUnreadMessagesCountCommand(mController, brandId, null, null, cb).fetchUnreadCountMapping();
            } catch (Exception e) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000082,
                        "sendReadAckToPusherIfRequired: Failed to send read acknowledgement to pusher. ", e);
            }
        }
    }

    @Override
    public void clearPusherUnreadBadgeCount(String brandId) {
        if (Configuration.getBoolean(R.bool.lp_pusher_clear_badge_count)) {
            new ClearUnreadMessagesCountCommand(mController, brandId, null).execute();
        }
    }

    public DataBaseCommand<Integer> clearAllMessages(String targetId) {
        return new DataBaseCommand<>(() -> clearAllMessagesOnDbThreadImpl(targetId));
    }

    public DataBaseCommand<Integer> clearMessagesOfClosedConversations(String targetId) {
        return new DataBaseCommand<>(() -> clearMessagesOfClosedConversationsOnDbThreadImpl(targetId));
    }

    /**
     * removeAll(null, null) deletes every row in the table whatever the target; targetId is only
     * passed on to the listener.
     */
    private Integer clearAllMessagesOnDbThreadImpl(String targetId) {
        int affectedRows = getDB()
                .removeAll(null, null);
        LPLog.INSTANCE.d(TAG, "clearAllMessages from messages table");
        getMessagesListener().clearAllMessages(targetId);
        return affectedRows;
    }

    /**
     * AND binds tighter than OR, so the subquery picks messages of closed dialogs of this target,
     * plus rows stored under the welcome dialog key wherever the cross join with dialogs yields a
     * pair.
     */
    private Integer clearMessagesOfClosedConversationsOnDbThreadImpl(String targetId) {
        String whereClause = "_id in (select m._id from messages m, dialogs d where d.target_id=? and d.state=? "
                + "and d.dialog_id=m.dialogId or m.dialogId=?)";

        String[] whereArgs = {targetId, String.valueOf(DialogState.CLOSE.ordinal()), "KEY_WELCOME_DIALOG_ID"};

        int affectedRows = getDB().removeAll(whereClause, whereArgs);
        LPLog.INSTANCE.d(TAG,
                "clearMessagesOfClosedConversations: removed: " + affectedRows + " where: " + whereClause +
                        ", whereArgs: " + Arrays.toString(whereArgs));

        getMessagesListener().removeAllClosedConversations(targetId);

        return affectedRows;
    }

    /**
     * Clears the view only; the database rows stay.
     */
    public void removeAllMessages(String targetId) {
        getMessagesListener().clearAllMessages(targetId);
    }

    public void clear() {

    }

    /**
     * Turns the sequence range into a timestamp range (0 for a sequence that is not stored). The
     * first notification of a query is reported as a query result and later ones as updates.
     */
    final void updateMessages(final boolean isFirstNotification, final String dialogId, final int minSeq,
                              final int maxSeq) {
        final long minSeqTimeStamp = getTimestampMessage(dialogId, minSeq);
        final long maxSeqTimeStamp = getTimestampMessage(dialogId, maxSeq);
        if (isFirstNotification) {
            LPLog.INSTANCE.d(TAG, "updateMessages first notification event. onQueryMessagesResult ");
            getMessagesListener().onQueryMessagesResult(minSeqTimeStamp, maxSeqTimeStamp);
        } else {
            LPLog.INSTANCE.d(TAG, "updateMessages NOT first notification event. onUpdateMessages ");
            getMessagesListener().onUpdateMessages(minSeqTimeStamp, maxSeqTimeStamp);
        }
    }

    /**
     * Sets every message of the dialog to the given state whatever its current state, unlike the
     * status statements below that only raise it.
     */
    public void updateAllMessagesStateByDialogId(String dialogId, MessagingChatMessage.MessageState messageState) {
        DataBaseExecutor.execute(() -> updateAllMessagesStateByDialogIdOnDbThread(messageState, dialogId));
    }

    public DataBaseCommand<Void> updateMessagesDialogServerID(String dialogId) {
        return new DataBaseCommand<>(() -> updateMessagesDialogServerIdOnDbThread(dialogId));
    }

    public void updateAgentDetailsUpdated(String dialogId) {
        updateAllMessagesForDialog(dialogId);
    }

    /**
     * Reads MIN and MAX of timeStamp over the dialog and asks the listener to reload that range.
     */
    private void updateAllMessagesForDialog(String dialogId) {
        Cursor c = null;
        try {
            c = getDB().query(new String[]{"MIN(timeStamp)", "MAX(timeStamp)"},
                    "dialogId = ?",
                    new String[]{dialogId}, null, null, null
            );

            if (c != null && c.moveToFirst()) {
                final long firstTimeStamp = c.getLong(0);
                final long maxTimeStamp = c.getLong(1);
                getMessagesListener().onUpdateMessages(firstTimeStamp, maxTimeStamp);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Fills the caller's buffers: whereClauseArgs needs room for sequencesCount + 2 entries.
     * Example: sequences [3, 5, 7], count 3 → "dialogId =? AND status <?  AND serverSequence in
     * (?,?,?)" with args [dialogId, ordinal, "3", "5", "7"]. The status comparison keeps any row
     * whose state is already at or beyond the new one from being lowered.
     */
    final MessagesStatusHolder createStatementForUpdateMessagesState(String dialogId, int[] sequences,
                                                                     MessagingChatMessage.MessageState messageState,
                                                                     int sequencesCount,
                                                                     ContentValues values,
                                                                     StringBuilder whereClause,
                                                                     String[] whereClauseArgs,
                                                                     List<Integer> existingSequences) {

        values.put("status", messageState.ordinal());
        whereClauseArgs[0] = String.valueOf(dialogId);
        whereClauseArgs[1] = String.valueOf(messageState.ordinal());

        whereClause.append("dialogId =? AND status <?  AND ");
        whereClause.append("serverSequence");
        whereClause.append(" in (");

        TreeSet<Integer> seq = new TreeSet<>();

        for (int i = 0; i < sequencesCount; i++) {
            whereClauseArgs[i + 2] = String.valueOf(sequences[i]);
            whereClause.append("?");
            // Only sequences also found in existingSequences go into the holder's set; the SQL
            // itself still covers every sequence. With [3, 5, 7] and existing [5], the set is {5}.
            if (existingSequences.contains(sequences[i])) {
                seq.add(sequences[i]);
            }
            if (i != sequencesCount - 1) {
                whereClause.append(",");
            }
        }

        whereClause.append(")");

        // Passes -1 as the fallback maximum, which getMaxSequence returns only when the set is
        // empty.
        return new MessagesStatusHolder(dialogId, seq, messageState, -1);
    }

    /**
     * Raises every message of the dialog with a sequence above -1 and up to maxSequence whose
     * state ordinal is lower. Example: maxSequence 8 covers sequences 0 through 8.
     */
    final UpdateSQLCommand createStatementForUpdateMaxMessagesState(
            String dialogId,
            MessagingChatMessage.MessageState messageState,
            int maxSequence) {

        String criteria = "dialogId =? AND status <? AND serverSequence <=? AND serverSequence >? ";

        ContentValues values = new ContentValues();
        values.put("status", messageState.ordinal());

        String[] whereClauseArgs = new String[]{
                String.valueOf(dialogId),
                String.valueOf(messageState.ordinal()),
                String.valueOf(maxSequence),
                String.valueOf(-1)
        };

        return new UpdateSQLCommand(values, criteria, whereClauseArgs);
    }

    /**
     * In-memory copy of one status update, used by applyMessagesStatus to patch rows already
     * loaded so they agree with the database.
     */
    public static class MessagesStatusHolder {

        private final String mDialogId;
        private final TreeSet<Integer> mSequence;
        private final MessagingChatMessage.MessageState mState;
        private final int maxSequence;


        MessagesStatusHolder(String dialogId, TreeSet<Integer> sequence, MessagingChatMessage.MessageState messageState,
                             int maxSequence) {
            this.mDialogId = dialogId;
            this.mSequence = sequence;
            this.mState = messageState;
            this.maxSequence = maxSequence;
        }

        public String getDialogId() {
            return mDialogId;
        }

        /**
         * Example: a set {2, 5, 9} gives 9; an empty set gives the value passed to the
         * constructor.
         */
        public int getMaxSequence() {
            if (mSequence.isEmpty()) {
                return maxSequence;
            } else {
                return mSequence.last();
            }
        }

        public TreeSet<Integer> getSequence() {
            return mSequence;
        }

        public MessagingChatMessage.MessageState getState() {
            return mState;
        }
    }

    /**
     * Raises the state of consumer messages that are covered by one of the given status holders.
     */
    static void applyMessagesStatus(List<FullMessageRow> messageRows, List<MessagesStatusHolder> statusHolders) {
        // Only consumer messages change. A row is raised by a holder of the same dialog when its
        // sequence is in the holder's set or not above the holder's maximum, and only to a higher
        // state ordinal. Example: a holder with set {5} and state READ raises a SENT consumer
        // message with sequence 4 to READ.
        for (FullMessageRow row : messageRows) {
            MessagingChatMessage chatMessage = row.getMessagingChatMessage();
            if (MessagingChatMessage.MessageType.isConsumer(chatMessage.getMessageType())) {
                for (MessagesStatusHolder holder : statusHolders) {
                    if (Objects.equals(chatMessage.getDialogId(), holder.getDialogId())) {
                        int serverSequence = chatMessage.getServerSequence();
                        if ((holder.getSequence().contains(serverSequence) || serverSequence <= holder.getMaxSequence())
                                && chatMessage.getMessageState().ordinal() < holder.getState().ordinal()) {
                            chatMessage.setMessageState(holder.getState());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the welcome row for the sequence, then moves it to the real dialog in the post-query
     * callback on the background thread.
     */
    final void updateTempDialogId(final String dialogId,
                                  final int serverSequence,
                                  final long timeStamp) {
        getLatestWelcomeMessageByServerSequence(serverSequence)
                .setPostQueryOnBackground(message -> updateTempDialogIdOnDbThreadImpl(dialogId, timeStamp, serverSequence, message))
                .execute();

    }

    private void updateTempDialogIdOnDbThreadImpl(final String dialogId,
                                                  final long timeStamp,
                                                  final int serverSequence,
                                                  MessagingChatMessage message) {
        // Read synchronously because this already runs in the background; the move only happens
        // for an OPEN dialog that exists.
        Dialog dialog = mController.amsDialogs.queryDialogById(dialogId).executeSynchronously();

        if (message != null && dialog != null && DialogState.OPEN == dialog.getState()) {
            try {
                ContentValues values = new ContentValues();
                // The new event id, dialogId + "-wm", is the key updateWelcomeMessageTimeStamp
                // later matches.
                values.put("eventId", dialogId + "-wm");
                values.put("dialogId", dialogId);
                // A timestamp of 0 or below keeps the stored time of the welcome row.
                if (timeStamp > 0) {
                    values.put("timeStamp", timeStamp);
                }

                // The where clause still requires the welcome key, so a row that has already been
                // moved matches nothing, and no notification follows.
                int updatedRows = getDB().update(values,
                        "_id=? AND serverSequence=? AND dialogId=?",
                        new String[]{String.valueOf(message.getLocalId()),
                                String.valueOf(serverSequence),
                                "KEY_WELCOME_DIALOG_ID"});
                LPLog.INSTANCE.d(TAG, "updateTempDialogIds , updatedRows = " + updatedRows);
                if (updatedRows > 0) {
                    message.setDialogId(dialogId);
                    message.setEventId(dialogId + "-wm");
                    if (timeStamp > 0) {
                        message.setTimeStamp(timeStamp);
                    }
                    // Sequence -4 rows go to updateTempWelcomeMessage; any other sequence, such as
                    // -5, is sent as a normal update.
                    if (message.getServerSequence() == -4) {
                        getMessagesListener().updateTempWelcomeMessage(createFullMessageRow(message.getLocalId(), message, -1));
                    } else {
                        getMessagesListener().onUpdateMessage(createFullMessageRow(message.getLocalId(), message, -1));
                    }
                }
            } catch (Exception e) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000152,
                        "updateTempDialogId: Failed to update TEP WELCOME_DIALOG_ID with conversation dialogId: " + e);
            }

        }
    }

    /**
     * Returns an unexecuted command for the caller's transaction. The time is first pulled before
     * the dialog's first real message by getTimestampForWelcomeMessage.
     */
    final UpdateSQLCommand updateWelcomeMessageTimeStamp(String dialogId, long updatedTimeStamp) {
        String whereClause = "eventId =? AND dialogId =? ";

        String[] args = new String[]{dialogId + "-wm", dialogId};

        ContentValues values = new ContentValues();
        updatedTimeStamp = getTimestampForWelcomeMessage(dialogId, updatedTimeStamp);

        values.put("timeStamp", updatedTimeStamp);

        return new UpdateSQLCommand(values, whereClause, args);
    }

    /**
     * Writes the state whatever the current one is, then re-reads the row so the listener sees the
     * stored value.
     */
    private void updateMessageStateByRowIdOnDbThread(MessagingChatMessage.MessageState messageState, long rowId) {
        ContentValues values = new ContentValues();
        values.put("status", messageState.ordinal());
        // Update the message status
        int updatedRows = getDB().update(values,
                "_id=? ",
                new String[]{String.valueOf(rowId)});
        LPLog.INSTANCE.d(TAG, "updateMessageState , rowId to update = " + rowId + ", updated = " + updatedRows);
        updateMessageByRowIdOnDbThread(rowId);
    }

    /**
     * Every row sharing the event id gets the new state; the listener is then sent only the first
     * matching row.
     */
    private void updateMessageStateByEventIdOnDbThread(MessagingChatMessage.MessageState messageState, String messageEventId) {
        ContentValues values = new ContentValues();
        values.put("status", messageState.ordinal());

        // Update all message events with the same eventID
        int updatedRows = getDB().update(values,
                "eventId=?",
                new String[]{messageEventId});

        LPLog.INSTANCE.d(TAG, String.format(Locale.ENGLISH, "Updated %d messages on DB with state %s, eventId: %s",
                updatedRows, messageState, messageEventId));
        updateMessageByEventId(messageEventId);
    }

    private void updateAllMessagesStateByDialogIdOnDbThread(MessagingChatMessage.MessageState messageState, String dialogId) {
        ContentValues values = new ContentValues();
        values.put("status", messageState.ordinal());

        // Update all messages of the dialog
        int updatedRows = getDB().update(values,
                "dialogId = ? ",
                new String[]{dialogId});

        LPLog.INSTANCE.d(TAG, String.format(Locale.ENGLISH, "Updated %d messages on DB with state %s",
                updatedRows, messageState));
        updateAllMessagesForDialog(dialogId);
    }

    /**
     * Posts the state change by event id to the database executor; the timeout listener uses it to
     * mark a message ERROR.
     */
    public void updateMessageState(final String messageEventId, final MessagingChatMessage.MessageState messageState) {
        DataBaseExecutor.execute(() -> updateMessageStateByEventIdOnDbThread(messageState, messageEventId));
    }

    /**
     * Returns the timestamp of the latest message, cached after the first successful read
     *
     * @return - long timeStamp, Long.MAX_VALUE if unknown
     */
    final synchronized Long getLastMessageTimestampDB() {
        // Long.MAX_VALUE marks "not read yet". compareAndSet keeps the first value stored. An
        // empty table or a failed read returns Long.MAX_VALUE, so the next call queries again.
        long toReturn = lastMessageTimeStamp.get();
        if (toReturn != Long.MAX_VALUE) {
            return toReturn;
        }

        Cursor requestTimeStampFromDB = null;
        try {
            requestTimeStampFromDB = requestTimeStampFromDB();

            if (requestTimeStampFromDB.moveToFirst()) {
                final long timeStamp = requestTimeStampFromDB.getLong(requestTimeStampFromDB.getColumnIndex("timeStamp"));
                lastMessageTimeStamp.compareAndSet(Long.MAX_VALUE, timeStamp);
                toReturn = timeStamp;
            }
        } catch (Exception e) {
            LPLog.INSTANCE.i(TAG, FlowTags.QUICK_REPLIES, "Receive last message produces error", e);
            toReturn = Long.MAX_VALUE;
        } finally {
            if (requestTimeStampFromDB != null) {
                requestTimeStampFromDB.close();
            }
        }

        return toReturn;
    }

    /**
     * Gets ContentValues object required to update a MessagingChatMessage in the database.
     * Skips updating the message state if the new state can't be set.
     * Uses the Cursor to the current record to compare the state in the object with the current state in the db.
     *
     * @param msg - the message object to update
     * @param cursor - the cursor pointing at the current record in db
     * @return the values that changed
     */
    final ContentValues getContentValuesForMessageUpdate(final MessagingChatMessage msg, final Cursor cursor) {
        // get the row to decide if the message state can be rightfully updated from old state to new one.
        MessagingChatMessage oldMessage = getSingleMessageFromCursor(cursor);
        // This is the data required to update the message
        ContentValues valuesForUpdate = new ContentValues();
        // The state is written only when it differs and validChange allows moving from the stored
        // state to the new one; otherwise the stored state is kept.
        if (msg.getMessageState().ordinal() != oldMessage.getMessageState().ordinal() &&
                MessagingChatMessage.MessageState.validChange(oldMessage.getMessageState(), msg.getMessageState())) {
            valuesForUpdate.put("status", msg.getMessageState().ordinal());
        } else {
            LPLog.INSTANCE.d(TAG, "Skip update message state, old val: " + msg.getMessageState() + " , new val: " + oldMessage.getMessageState());
        }

        // A differing server sequence, such as one assigned after sending, is always written.
        if (msg.getServerSequence() != oldMessage.getServerSequence()) {
            valuesForUpdate.put("serverSequence", msg.getServerSequence());
        } else {
            LPLog.INSTANCE.d(TAG, "Skip update message server sequence, old val: " + msg.getServerSequence() + " , new val: " + oldMessage.getServerSequence());
        }

        // Text is replaced only for sequence -4 rows whose text changed; the text of other rows
        // stays as stored.
        if (msg.getServerSequence() == -4 &&
                !msg.getMessage().equals(oldMessage.getMessage())) {
            valuesForUpdate.put("text", msg.getMessage());
        }
        return valuesForUpdate;
    }

    /**
     * Resend all pending messages for a specific brandId and mark those exceeded timeout as FAILED
     *
     * @param brandId Brand ID to fetch and resend the pending messages
     */
    public void resendAllPendingMessages(final String brandId) {
        // The timeout is read in minutes; 0 or below makes every pending message of an open dialog
        // fail instead of being resent.
        final long timeout = Configuration.getInteger(R.integer.sendingMessageTimeoutInMinutes);

        // Pending messages of closed dialogs are marked ERROR first; both steps are posted to the
        // database executor.
        markPendingMessagesAsFailedOnCloseConv(brandId);

        DataBaseExecutor.execute(() -> resendAllPendingMessagesOnDbThreadImpl(brandId, timeout));
    }

    private void markPendingMessagesAsFailedOnCloseConv(String brandId) {
        // marks the PENDING or QUEUED messages of closed dialogs of the brand as failed
        DataBaseExecutor.execute(() -> markPendingMessagesAsFailedOnCloseConvOnDbThread(brandId));
    }

    /**
     * Messages whose image upload is still in progress are left out of the selection, so an
     * ongoing upload is not marked failed.
     */
    private void markPendingMessagesAsFailedOnCloseConvOnDbThread(String brandId) {
        String inProgressUploadRowIds = MessagingFactory.getInstance().getController()
                .getInProgressUploadMessageRowIdsString();

        String[] whereClauseArgs = getPendingMessagesQueryParams(brandId, inProgressUploadRowIds,
                String.valueOf(ConversationState.CLOSE.ordinal()));
        String whereClause = getPendingMessagesQuery(inProgressUploadRowIds);

        final Cursor c = getDB().query(null, whereClause, whereClauseArgs, null, null, null);
        if (c == null) {
            return;
        }
        try {
            // Nothing pending: returns before any listener call or update.
            if (c.getCount() == 0) {
                return;
            }
            if (c.moveToFirst()) {
                do {
                    MessagingChatMessage msg = getSingleMessageFromCursor(c);
                    msg.setMessageState(MessagingChatMessage.MessageState.ERROR);
                    // The listener sees ERROR for each row first; the single bulk update after the
                    // loop then writes it for the same where clause and arguments.
                    updateMessageByRowId(c.getLong(c.getColumnIndex("_id")), msg);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }

        ContentValues values = new ContentValues();
        MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.ERROR;
        values.put("status", messageState.ordinal());
        int updatedRows = getDB().update(values, whereClause, whereClauseArgs);
        LPLog.INSTANCE.d(TAG, String.format(Locale.ENGLISH, "Updated %d messages on DB with state %s",
                updatedRows, messageState));
    }

    /**
     * Same selection as the closed-dialog pass but for OPEN dialogs. Each message is either resent
     * or collected for one batched ERROR update.
     */
    private void resendAllPendingMessagesOnDbThreadImpl(final String brandId, final long timeout) {
        // fetches the PENDING or QUEUED messages of open dialogs of the brand
        MessagingFactory mf = MessagingFactory.getInstance();
        Messaging controller = mf.getController();
        String inProgressUploadRowIds = controller.getInProgressUploadMessageRowIdsString();

        String[] whereClauseArgs = getPendingMessagesQueryParams(brandId, inProgressUploadRowIds,
                String.valueOf(ConversationState.OPEN.ordinal()));
        String whereClause = getPendingMessagesQuery(inProgressUploadRowIds);

        final Cursor c = getDB().query(null,
                whereClause,
                whereClauseArgs,
                null, null, null);

        if (c != null) {
            try {
                ArrayList<String> failedEventIDs;
                if (c.getCount() == 0) {
                    return;
                }
                if (c.moveToFirst()) {
                    failedEventIDs = new ArrayList<>();
                    do {
                        MessagingChatMessage msg = getSingleMessageFromCursor(c);
                        String dialogId = msg.getDialogId();

                        //check if timeout exceeded to set FAILED state
                        if (timeout > 0 &&
                                System.currentTimeMillis() < msg.getTimeStamp() + TimeUnit.MINUTES.toMillis(timeout)) {
                            LPLog.INSTANCE.d(TAG, "Resend message: " + LPLog.INSTANCE.mask(msg));
                            long fileRowId = -1;
                            // Image messages pass their file row id so the resend can find the
                            // file; other types pass -1.
                            if (MessagingChatMessage.MessageType.isImage(msg.getMessageType())) {
                                FileMessage fileMessage = mController.amsFiles.getFileByMessageRowId(msg.getLocalId());
                                if (fileMessage != null) {
                                    fileRowId = fileMessage.getFileRowId();
                                }
                            }
                            mController.resendMessage(msg.getEventId(), dialogId, fileRowId, msg.getMessageType());
                        } else {
                            LPLog.INSTANCE.d(TAG, "Resend timeout - Set message to FAILED state," +
                                    "  resendMessageTimeout:" + timeout + ", message: " + LPLog.INSTANCE.mask(msg));
                            failedEventIDs.add(msg.getEventId());
                        }
                    } while (c.moveToNext());

                    // Failures are written in one batch, which posts its own task to the executor
                    // and re-notifies each row.
                    if (!failedEventIDs.isEmpty()) {
                        updateMessagesState(failedEventIDs, MessagingChatMessage.MessageState.ERROR);
                    }
                }
            } finally {
                c.close();
            }
        }
    }

    /**
     * Builds "_id in (subquery)" with the PENDING and QUEUED ordinals inlined and brand and state
     * bound. Example: in-progress ids "12, 15" split into two entries and add " and m._id not in
     * (?,?)".
     */
    private String getPendingMessagesQuery(String inProgressUploadRowIds) {
        StringBuilder sb = new StringBuilder();
        sb.append("_id in (select m._id from messages m , dialogs c where (m.status=")
                .append(MessagingChatMessage.MessageState.PENDING.ordinal())
                .append(" or m.status=")
                .append(MessagingChatMessage.MessageState.QUEUED.ordinal())
                .append(") and c.brand_id=? and c.state=? and m.dialogId= c.dialog_id");

        if (!TextUtils.isEmpty(inProgressUploadRowIds)) {
            LPLog.INSTANCE.d(TAG, "resendAllPendingMessages: There is upload images in progress, ignore these messages rowId: " + inProgressUploadRowIds);
            // Each id of the comma-separated list is bound as its own parameter.
            String[] ids = inProgressUploadRowIds.split(",");
            sb.append(" and m._id not in (?");
            for (int i = 1; i < ids.length; i++) {
                sb.append(",?");
            }
            sb.append(")");
        }

        sb.append(")");
        String s = sb.toString();
        LPLog.INSTANCE.d(TAG, "getPendingMessagesQuery: where clause: " + s);
        return s;
    }

    /**
     * The argument count must match getPendingMessagesQuery. The row ids follow, one per
     * placeholder, only when the "not in" clause was appended.
     */
    private String[] getPendingMessagesQueryParams(String brandId, String inProgressUploadRowIds, String state) {
        if (TextUtils.isEmpty(inProgressUploadRowIds)) {
            return new String[]{brandId, state};
        } else {
            List<String> params = new ArrayList<>();
            params.add(brandId);
            params.add(state);
            // Each split id is trimmed before binding: "12, 15" gives brand, state, "12", "15",
            // matching the two placeholders built in getPendingMessagesQuery.
            for (String id : inProgressUploadRowIds.split(",")) {
                params.add(id.trim());
            }
            return params.toArray(new String[0]);
        }
    }

    /**
     * Removes all pending message timeouts.
     */
    public void shutDown() {
        mMessageTimeoutQueue.removeAll();
    }

    public void onAgentReceived(MessagingUserProfile messagingUserProfile) {
        getMessagesListener().onAgentReceived(messagingUserProfile);
    }

    @Override
    public void addOnUpdateListener(MessagesListener listener, MessagesSortedBy msgOrderBy, String targetId) {
        // The listener is set before executePendingListenerTasks, so a pending welcome request
        // reaches the new listener. The load limit is read now and used by the initial load on the
        // executor, which passes -1 bounds so that no timestamp filter applies.
        mMessagesListener = listener;
        int loadLimit = listener.getLoadLimit();
        executePendingListenerTasks();
        DataBaseExecutor.execute(() -> initMessagesOnDbThreadImpl(msgOrderBy, targetId, loadLimit));
    }

    @Override
    public void removeOnUpdateListener() {
        mMessagesListener = null;
    }

    /**
     * Caches profiles by originator id. A null result is stored too, but get returns null for it
     * as well, so the lookup is repeated on the next call.
     */
    final synchronized MessagingUserProfile getUserProfile(String originatorId) {
        MessagingUserProfile messagingUserProfile = mMessagingProfiles.get(originatorId);
        if (messagingUserProfile == null) {
            messagingUserProfile = mController.amsUsers.getUserById(originatorId).executeSynchronously();
            mMessagingProfiles.put(originatorId, messagingUserProfile);
        }
        return messagingUserProfile;
    }

    @Override
    public MessagingUserProfile loadMessagingUserProfile(String originatorId) {
        // Reads straight from the users repository, bypassing and not filling the profile cache.
        return mController.amsUsers.getUserById(originatorId).executeSynchronously();
    }

    // BEGIN MessageProvider
    @Override
    public String getMyUserId(String accountId) {
        return mController.getOriginatorId(accountId);
    }

    @Override
    public DataBaseCommand<ArrayList<FullMessageRow>> loadMessages(MessagesSortedBy sortedBy, String targetId, int limit, long offset, long to) {
        return new DataBaseCommand<>(() -> loadMessagesOnDbThread(sortedBy, targetId, limit, offset, to));
    }

    /**
     * Picks one of three queries and turns every cursor row into a FullMessageRow. Returns null
     * when the query yields no cursor, such as closed-only history with zero days.
     */
    public ArrayList<FullMessageRow> loadMessagesOnDbThread(
            MessagesSortedBy sortedBy,
            String targetId,
            int limit, long offset, long to) {
        Cursor c = null;
        LPLog.INSTANCE.d(TAG, "Loading " + limit + " messages by " + sortedBy);
        switch (sortedBy) {
            case TargetId:
                // For TargetId, offset is the upper timestamp bound and to is the lower one; -1
                // disables either.
                c = messagesByTarget(targetId, limit, offset, to);
                break;

            case DialogId:
                c = messagesByDialogID(targetId, limit);
                break;

            case ConversationId:
                c = messagesByConversationID(targetId, limit);
                break;
        }

        if (c != null) {
            try {
                final ArrayList<FullMessageRow> fetchedMsg = new ArrayList<>(c.getCount());
                if (c.moveToFirst()) {
                    do {
                        FullMessageRow row = new FullMessageRow(c);
                        fetchedMsg.add(row);
                    } while (c.moveToNext());
                }
                return fetchedMsg;
            } finally {
                c.close();
            }
        }

        return null;
    }

    @Override
    public synchronized QuickRepliesMessageHolder getQuickRepliesMessageHolder(String brandId) {
        // Loaded lazily from shared preferences the first time, then kept in memory.
        if (mQuickRepliesMessageHolder == null) {
            mQuickRepliesMessageHolder = QuickRepliesMessageHolder.loadFromSharedPreferences(brandId);
        }
        return mQuickRepliesMessageHolder;
    }

    @Override
    public void resetQuickRepliesMessageHolder() {
        LPLog.INSTANCE.d(TAG, "resetQuickRepliesMessageHolder: resetting QuickRepliesMessageHolder");
        // After a reset, the next getQuickRepliesMessageHolder call loads again from shared
        // preferences.
        mQuickRepliesMessageHolder = null;
    }

    @Override
    public boolean hasListener() {
        return mMessagesListener != null;
    }

    // END MessageProvider

    public DataBaseCommand<Void> updateMessageDialogServerIdAndTime(final long rowId, final String dialogId) {
        return new DataBaseCommand<>(() -> updateMessageDialogServerIdAndTimeOnDbThreadImpl(dialogId, rowId));
    }

    public void updateFetchHistoryEnded(final boolean requestSuccess) {
        DataBaseExecutor.execute(() -> notifyFetchHistoryEndedOnDbThread(requestSuccess));
    }

    public DataBaseCommand<Void> removeLastOutboundMessage() {
        return new DataBaseCommand<>(() -> removeLastOutboundMessageOnDbThread());
    }

    /**
     * Deletes the welcome-key row with sequence -5 and clears the welcome metadata when something
     * was deleted. On an empty table, it instead checks for a welcome dialog that has no message.
     */
    private Void removeLastOutboundMessageOnDbThread() {
        try (Cursor cursor = getDB().query(null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                // Equal first and last _id means the table held exactly one row before the delete.
                int firstRowId = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.moveToLast();
                int lastRowId = cursor.getInt(cursor.getColumnIndex("_id"));
                LPLog.INSTANCE.d(TAG, "removeLastOutboundMessage: removing outbound message");
                int affectedRows = getDB().removeAll("serverSequence=? AND dialogId=?",
                        new String[]{String.valueOf(-5), "KEY_WELCOME_DIALOG_ID"});
                // The removed message was the only stored message
                if (firstRowId == lastRowId && affectedRows > 0) {
                    LPLog.INSTANCE.d(TAG, "removeLastOutboundMessage: Set welcomeMessage to be added");
                    shouldAddWelcomeMessage = true;
                }
                if (affectedRows > 0) {
                    LPLog.INSTANCE.d(TAG, "removeLastOutboundMessage: affectedRows > 0");
                    mController.setWelcomeMessageMetadata(null, mController.getActiveBrandId());
                }
            } else {
                // Nothing stored at all: the welcome flag is set only if the dialogs repository
                // reports a welcome message dialog.
                mController.amsDialogs.hasWelcomeMessageDialog()
                        .setPostQueryOnBackground(hasWelcomeMessageDialog -> onWelcomeMessageDialogChecked(hasWelcomeMessageDialog))
                        .execute();
            }
        } catch (Exception e) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000154, "Exception while removing last outbound message", e);
        }
        return null;
    }

    /**
     * A true result sets the flag, so the next listener attached adds the first welcome message.
     */
    private void onWelcomeMessageDialogChecked(Boolean hasWelcomeMessageDialog) {
        if (hasWelcomeMessageDialog) {
            LPLog.INSTANCE.i(TAG, "removeLastOutboundMessage: Found welcome message dialog without welcome message. Add welcomeMessage listener.");
            shouldAddWelcomeMessage = true;
        }
    }

    public DataBaseCommand<String> getLatestOutboundMessage() {
        return new DataBaseCommand<>(() -> queryLatestOutboundMessageOnDbThread());
    }

    public void updateHandledExConversation(final boolean conversationHandled) {
        getMessagesListener().onExConversationHandled(conversationHandled);
    }

    public DataBaseCommand<Void> updateLastOutboundMessage(final MessagingChatMessage message) {
        return new DataBaseCommand<>(() -> updateLastOutboundMessageOnDbThread(message));
    }

    /**
     * Yields true when the temporary welcome row (event "KEY_WELCOME_DIALOG_ID-wm", sequence -4)
     * was deleted; a failure counts as nothing deleted.
     */
    public DataBaseCommand<Boolean> removeTemporalWelcomeMessage() {
        return new DataBaseCommand<>(() -> removeTemporalWelcomeMessageOnDbThreadImpl());
    }

    /**
     * Removes the welcome message metadata of the active brand.
     */
    public void clearWelcomeMessageMetadata() {
        String brandId = mController.getActiveBrandId();
        mController.setWelcomeMessageMetadata(null, brandId);
    }

    /**
     * The message is not stored here; row id -1 leaves its local id unchanged and makes the file
     * lookup run with -1.
     */
    public void showWelcomeMessage(final MessagingChatMessage msg,
                                   final LPWelcomeMessage welcomeMessageMetaData,
                                   MessagesListener.OnWelcomeMessageShownCallback onWelcomeMessageShownCallback) {
        FullMessageRow fullMessageRow = createFullMessageRow(-1, msg, -1);
        getMessagesListener().onNewWelcomeMessage(fullMessageRow, welcomeMessageMetaData, onWelcomeMessageShownCallback);
    }

    /**
     * The command only schedules the real update as another executor task, so it completes before
     * the texts are rewritten.
     */
    public DataBaseCommand<Void> updateMultipleMessages(ArrayList<ContentEventNotification> contentEvents, String dialogId) {
        return new DataBaseCommand<>(() -> startUpdateMultipleMessagesImpl(contentEvents, dialogId));
    }

    public DataBaseCommand<Void> updateOnCommand() {
        return new DataBaseCommand<>(() -> null);

    }

    /**
     * Left joins keep messages without a matching dialog or user. Both encryption versions are
     * selected under separate aliases because both tables have an encryptVer column.
     */
    private StringBuilder getBasicMessagesQuery() {

        return new StringBuilder("select messages._id, serverSequence,text,contentType,dialogId,type,status,"
                + "messages.eventId,messages.encryptVer AS message_encryptVer,users.encryptVer AS user_encryptVer,"
                + "nickname,messages.originatorId,timeStamp,messages.encryptVer,description,firstName,lastName,"
                + "phoneNumber,userType,email,profileImage,coverImage from messages"
                + " left join dialogs on messages.dialogId=dialogs.dialog_id"
                + " left join users on messages.originatorId=users.originatorId");
    }

    /**
     * Like the basic query, plus a left join on files, so each message row carries its file
     * columns, or nulls when it has no file.
     */
    private StringBuilder getMessagesForTargetQuery() {
        return new StringBuilder("select messages._id,messages.eventId,messages.originatorId,"
                + "messages.encryptVer AS message_encryptVer,users.encryptVer AS user_encryptVer,serverSequence,"
                + "dialogId,text,contentType,type,status,timeStamp,profileImage,nickname,files._id AS file_row_id,"
                + "fileType,localUrl,preview,loadStatus,relatedMessageRowID,swiftPath from messages"
                + " left join dialogs on messages.dialogId=dialogs.dialog_id"
                + " left join users on messages.originatorId=users.originatorId"
                + " left join files on messages._id=files.relatedMessageRowID");
    }

    /**
     * Filters on dialogs.brand_id with targetId as the only bound argument, then adds the optional
     * timestamp bounds, the history filter from the conversation view params and ordering. Returns
     * null when closed-only history is asked for with zero days.
     */
    private Cursor messagesByTarget(String targetId, int limit, long maxTimestamp, long minTimestamp) {
        StringBuilder sb = getMessagesForTargetQuery();

        sb.append(" WHERE dialogs.brand_id");
        sb.append(" = ?");

        // -1 disables each bound.
        if (maxTimestamp > -1) {
            // Bounds are appended as literal numbers, not bound arguments.
            sb.append(" AND ").append("timeStamp").append(" <= ").append(maxTimestamp);
        }

        if (minTimestamp > -1) {
            sb.append(" AND ").append("timeStamp").append(" >= ").append(minTimestamp);
        }

        ConversationViewParams conversationViewParams = mController.getConversationViewParams();
        // Days become milliseconds: 7 → 604,800,000. A negative day count gives a negative value,
        // which turns off the ALL filter below.
        long maxDays = conversationViewParams.getHistoryConversationsMaxDays() * 86400000L;
        LPConversationsHistoryStateToDisplay stateToDisplay = conversationViewParams.getHistoryConversationsStateToDisplay();
        LPConversationHistoryMaxDaysDateType maxDaysType = conversationViewParams.getHistoryConversationMaxDaysType();
        LPLog.INSTANCE.i(TAG, "History control API params: \n ConversationsHistoryStateToDisplay: " + stateToDisplay.toString() + "\n ConversationHistoryMaxDaysDateType: "
                + maxDaysType.toString() + "\n HistoryConversationsMaxDays: " + conversationViewParams.getHistoryConversationsMaxDays());

        // Cutoff time; closed dialogs must have started or ended at or after it.
        long min = System.currentTimeMillis() - maxDays;

        switch (stateToDisplay) {
            // With maxDays 0, only open and locked dialogs are shown; above 0, closed dialogs
            // inside the window are added; below 0, no state filter is applied.
            case ALL:
                //showing open + locked conversations
                if (maxDays > -1) {
                    sb.append(" AND ((dialogs");
                    sb.append(".").append("state")
                            .append(" = ").append(ConversationState.OPEN.ordinal()).append(" OR ")
                            .append("dialogs").append(".").append("state")
                            .append(" = ").append(ConversationState.LOCKED.ordinal()).append(")");

                    //showing closed conversations, if maxDays>0
                    if (maxDays > 0) {
                        sb.append(" OR (dialogs.")
                                .append("state")
                                .append(" = ").append(ConversationState.CLOSE.ordinal());
                        setMaxDaysDateTypeToQuery(maxDaysType, sb, min);
                        sb.append(")");

                    }

                    sb.append(")");
                }

                break;
            case OPEN:
                sb.append(" AND (dialogs.")
                        .append("state")
                        .append(" = ").append(ConversationState.OPEN.ordinal()).append(" OR ")
                        .append("dialogs").append(".").append("state")
                        .append(" = ").append(ConversationState.LOCKED.ordinal()).append(")");

                break;

            // With maxDays 0, no cursor is returned; below 0, every closed dialog is shown with no
            // date limit.
            case CLOSE:
                //showing only closed conversations, nothing if maxDays=0
                if (maxDays == 0)
                    return null;

                if (maxDays > 0) {
                    setMaxDaysDateTypeToQuery(maxDaysType, sb, min);
                }

                sb.append(" AND dialogs.state")
                        .append(" = ").append(ConversationState.CLOSE.ordinal());
                break;
        }

        StringBuilder stringBuilder;
        // Example: limit 20 takes the newest 20 rows in descending order, then the outer select
        // puts them back in ascending order, so the view gets the latest page oldest first.
        if (limit > 0) {
            sb.append(" ORDER BY timeStamp DESC  LIMIT ");
            sb.append(limit);
            stringBuilder = new StringBuilder();
            stringBuilder.append("Select * FROM ").append("( ").append(sb).append(" ) ORDER BY ")
                    .append("timeStamp").append(" ASC ");
        } else {
            sb.append(" ORDER BY ").append("timeStamp").append(" ASC ");
            stringBuilder = sb;
        }

        String finalString = stringBuilder.toString();

        return getDB().rawQuery(finalString, targetId);
    }

    // appends the minimal start or end date of the conversations to the query
    private void setMaxDaysDateTypeToQuery(LPConversationHistoryMaxDaysDateType maxDaysType, StringBuilder sb, long min) {
        // A value that matches neither case adds no date condition.
        switch (maxDaysType) {
            case endConversationDate:
                sb.append(" AND dialogs.end_timestamp");
                sb.append(" >= ").append(min);
                break;
            case startConversationDate:
                sb.append(" AND dialogs.start_timestamp");
                sb.append(" >= ").append(min);
                break;
        }
    }


    /**
     * Ascending by timestamp; a limit of -1 means no LIMIT clause.
     */
    private Cursor messagesByDialogID(String dialogId, int limit) {
        StringBuilder sb = getBasicMessagesQuery();
        sb.append(" WHERE ").append("messages").append(".").append("dialogId");
        sb.append(" = ?");

        sb.append(" ORDER BY ").append("timeStamp");
        if (limit != -1) {
            sb.append(" LIMIT ").append(limit);
        }

        return getDB().rawQuery(sb.toString(), dialogId);
    }

    /**
     * Filters on dialogs.dialog_id with the given id; a limit of -1 means no LIMIT clause.
     */
    private Cursor messagesByConversationID(String conversationID, int limit) {
        StringBuilder sb = getBasicMessagesQuery();
        sb.append(" WHERE ").append("dialogs").append(".").append("dialog_id");
        sb.append(" = ?");

        sb.append(" ORDER BY ").append("timeStamp");
        if (limit != -1) {
            sb.append(" LIMIT ").append(limit);
        }

        return getDB().rawQuery(sb.toString(), conversationID);
    }

    private Cursor getConversationStateById(final String convId) {
        return getDB().rawQuery("SELECT * FROM conversations WHERE conversation_id =? LIMIT 1", convId);
    }

    /**
     * Counts as closed only when the conversation is not open and its close reason is neither
     * SYSTEM nor TIMEOUT; a missing row or any failure gives false.
     */
    private boolean isConversationClosed(String convId) {
        boolean isClosed = false;
        Cursor cursor = null;
        try {
            cursor = getConversationStateById(convId);
            if (cursor != null && cursor.moveToFirst()) {
                Conversation conversation = new Conversation(cursor);
                isClosed = !conversation.isConversationOpen()
                        && conversation.getCloseReason() != CloseReason.SYSTEM
                        && conversation.getCloseReason() != CloseReason.TIMEOUT;
            }
        } catch (Exception e) {
            // treated as not closed
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isClosed;
    }

    /**
     * EXISTS yields 1 or 0, so this is true only when the dialog holds a row with sequence -4 or
     * -5; a failure reads as false.
     */
    final boolean isWelcomeMessageExists(String targetId) {
        boolean isWelcomeMessageExists = false;
        String selectionQry = "SELECT EXISTS(SELECT * FROM messages WHERE dialogId = ?"
                + " AND (serverSequence = -4 OR serverSequence = -5))";

        try (Cursor cursor = getDB().rawQuery(selectionQry, targetId)) {
            if (cursor != null && cursor.moveToFirst()) {
                int result = cursor.getInt(0);
                isWelcomeMessageExists = (result == 1);
            }
        } catch (Exception e) {
            // treated as not existing
        }
        return isWelcomeMessageExists;
    }

    /**
     * Called on the database executor after a history fetch, so the listener always hears the
     * result after earlier queued writes.
     */
    private void notifyFetchHistoryEndedOnDbThread(boolean fetchSucceeded) {
        if (fetchSucceeded) {
            getMessagesListener().onHistoryFetched();
        } else {
            getMessagesListener().onHistoryFetchedFailed();
        }
    }

    /**
     * Builds {"type": "Proactive" or "WelcomeMessage", "event": {...}}, with "Proactive" chosen by
     * sequence -5, and stores it for the active brand. Any JSON error is logged and nothing is
     * stored.
     */
    public void prepareWelcomeMessageMetadata(MessagingChatMessage chatMessage, String welcomeMessageQuickReplies) {
        LPLog.INSTANCE.d(TAG, "prepareWelcomeMessageMetadata");
        try {
            JSONObject eventJson = new JSONObject();
            boolean isProactive = chatMessage.getServerSequence() == -5;
            eventJson.put("type", isProactive ? "Proactive" : "WelcomeMessage");

            JSONObject event = new JSONObject();
            if (chatMessage.getMessageType() == MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT) {
                event.put("type", "RichContentEvent");
                // Structured content is parsed from the message text as JSON; text that is not
                // valid JSON ends in the JSONException branch.
                event.put("content", new JSONObject(chatMessage.getMessage()));
            } else {
                event.put("type", "ContentEvent");
                event.put("contentType", "text/plain");
                event.put("message", chatMessage.getMessage());
            }

            JSONObject quickReplies = null;
            final String brandId = mController.getActiveBrandId();

            // Quick replies given by the caller win. Otherwise only non-proactive messages take
            // them from the brand's holder, and only when its actions are shown.
            if (welcomeMessageQuickReplies != null && !StringsKt.isBlank(welcomeMessageQuickReplies)) {
                quickReplies = new JSONObject(welcomeMessageQuickReplies);
            } else if (chatMessage.getServerSequence() != -5 && !TextUtils.isEmpty(brandId)) {
                QuickRepliesMessageHolder holder = mController.amsMessages.getQuickRepliesMessageHolder(brandId);
                if (holder != null && holder.isQuickReplyActionsPresented()) {
                    quickReplies = new JSONObject(holder.getQuickRepliesString());
                    LPLog.INSTANCE.d(TAG, "welcomeMessage QuickReply is visible");
                }
            }
            if (quickReplies != null) {
                event.put("quickReplies", quickReplies);
            }

            eventJson.put("event", event);

            mController.setWelcomeMessageMetadata(eventJson.toString(), brandId);
        } catch (JSONException e) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000016B, "Failed to prepare metadata of welcomeMessage", e);
        }
    }

    @Override
    public void removeCoBrowseMessage() {
        DataBaseExecutor.execute(() -> removeCoBrowseMessageOnDbThread());
    }

    /**
     * Deletes every row whose type is COBROWSE, across all dialogs.
     */
    private void removeCoBrowseMessageOnDbThread() {
        LPLog.INSTANCE.d(TAG, "removeCoBrowseMessage: Remove cobrowse messages from database");
        getDB().removeAll("type=?",
                new String[]{String.valueOf(MessagingChatMessage.MessageType.COBROWSE.ordinal())});
    }

    /**
     * The flag is cleared before the call, so each request reaches exactly one listener.
     */
    private void executePendingListenerTasks() {
        if (shouldAddWelcomeMessage) {
            shouldAddWelcomeMessage = false;
            getMessagesListener().addFirstWelcomeMessage();
        }
    }

    /**
     * The list may be null, for example with closed-only history and zero days, and is passed on
     * to initMessages as it is.
     */
    private void initMessagesOnDbThreadImpl(MessagesSortedBy msgOrderBy, String targetId, int loadLimit) {
        ArrayList<FullMessageRow> messageRows = loadMessagesOnDbThread(msgOrderBy, targetId, loadLimit, -1, -1);
        getMessagesListener().initMessages(messageRows);
    }

    /**
     * Example: the first real message of the dialog (or of TEMP_DIALOG when the dialog is active)
     * is at 1000 and the welcome time is 1500, so 999 is returned. A welcome time at or before
     * 1000, no rows, or a failure returns the time unchanged.
     */
    final long getTimestampForWelcomeMessage(String dialogId, long timeStamp) {
        synchronized (DIALOG_ID_LOCKER) {
            StringBuilder whereClause = new StringBuilder();
            whereClause.append("dialogId = ?");
            Dialog activeDialog = mController.amsDialogs.getActiveDialog();
            // TEMP_DIALOG rows count only for the active dialog, because they have not yet been
            // moved to it.
            if (activeDialog != null && dialogId.equals(activeDialog.getDialogId())) {
                whereClause.append(" OR dialogId = \"TEMP_DIALOG\"");
            }
            String selectionQry = "SELECT timeStamp FROM messages WHERE (" + whereClause
                    + ") AND serverSequence != -4 AND serverSequence != -5 ORDER BY timeStamp ASC LIMIT 1";

            try (Cursor cursor = getDB().rawQuery(selectionQry, dialogId)) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    long firstMessageTimestamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
                    if (timeStamp > firstMessageTimestamp) {
                        // subtract 1 ms so the welcome message is placed before the first message
                        return (firstMessageTimestamp - 1);
                    }
                }
            } catch (Exception e) {
                LPLog.INSTANCE.d(TAG, "getTimestampForWelcomeMessage", e);
            }
        }
        return timeStamp;
    }

    /**
     * Returns which of the given sequences are stored as CONTROLLER_SYSTEM rows of the dialog; no
     * matches or a failure give an empty immutable list.
     */
    final synchronized List<Integer> getDBMessagesFromController(String dialogId, int[] newSequences) {
        String selectionQry = "SELECT serverSequence FROM messages WHERE dialogId = ?"
                + " AND type = " + MessagingChatMessage.MessageType.CONTROLLER_SYSTEM.ordinal()
                + " AND serverSequence IN (" + intArrayToString(newSequences) + ")";
        try (Cursor cursor = getDB().rawQuery(selectionQry, dialogId)) {
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                List<Integer> existingConMessages = new ArrayList<>();
                do {
                    existingConMessages.add(cursor.getInt(0));
                } while (cursor.moveToNext());
                return existingConMessages;
            }
        } catch (Exception e) {
            LPLog.INSTANCE.w(TAG, "getDBMessagesFromController produces error", e);
        }
        return Collections.emptyList();
    }

    /**
     * Example: [4, 7] becomes "4, 7", inlined into the IN list.
     */
    private String intArrayToString(int[] arr) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                result.append(", ");
            }
            result.append(arr[i]);
        }
        return result.toString();
    }

    /**
     * Ignores welcome rows (-4, -5); the timestamp is inlined and a failure reads as false.
     */
    final boolean containsMessagesAfter(long timeStamp) {
        String query = "SELECT * FROM messages WHERE serverSequence != -5 AND serverSequence != -4 AND timeStamp >= "
                + timeStamp + " LIMIT 1";
        try (Cursor cursor = getDB().rawQuery(query)) {
            return cursor.moveToFirst() && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks main dialogs that are not open, caching a positive answer in the latch.
     */
    final boolean containsMessagesInDB() {
        if (!containsMessagesInDatabase) {
            containsMessagesInDatabase = closedConversationMessagesExists(DialogType.MAIN);
        }
        return containsMessagesInDatabase;
    }

    final boolean containsPCSMessagesInDB() {
        if (!containsPCSMessagesInDatabase) {
            containsPCSMessagesInDatabase = closedConversationMessagesExists(DialogType.POST_SURVEY);
        }
        return containsPCSMessagesInDatabase;
    }

    /**
     * Matches dialogs whose state is not OPEN and whose dialog_type text equals the enum name; a
     * failure reads as false.
     */
    private Boolean closedConversationMessagesExists(DialogType dialogType) {
        boolean isDialogTypeExists = false;

        String query = "SELECT EXISTS(SELECT messages.timeStamp FROM messages"
                + " INNER JOIN dialogs ON dialogs.dialog_id = messages.dialogId"
                + " WHERE dialogs.state != " + DialogState.OPEN.ordinal()
                + " AND dialogs.dialog_type = \"" + dialogType.name() + "\""
                + " ORDER BY timeStamp DESC LIMIT 1)";
        try (Cursor cursor = getDB().rawQuery(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                int result = cursor.getInt(0);
                isDialogTypeExists = (result == 1);
            }
        } catch (Exception e) {
            // treated as not existing
        }
        return isDialogTypeExists;
    }

    /**
     * Returns the decrypted text of the welcome-key row with sequence -5, or null when there is
     * none.
     */
    private String queryLatestOutboundMessageOnDbThread() {
        Cursor cursor = getDB().rawQuery(
                "SELECT text FROM messages WHERE serverSequence =? AND dialogId =?",
                -5,
                "KEY_WELCOME_DIALOG_ID");

        try {
            if (cursor != null && cursor.moveToFirst()) {
                String encryptedText = cursor.getString(cursor.getColumnIndex("text"));

                return DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, encryptedText);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private Boolean removeTemporalWelcomeMessageOnDbThreadImpl() {
        String whereClause = "eventId = ? AND serverSequence = ?";
        String[] whereArgs = new String[]{"KEY_WELCOME_DIALOG_ID-wm", String.valueOf(-4)};
        int rowsAffected = 0;
        try {
            rowsAffected = getDB().removeAll(whereClause, whereArgs);
        } catch (Exception e) {
            // treated as nothing removed
        }
        return rowsAffected > 0;
    }

    /**
     * Overwrites the welcome-key -5 row with the encrypted message fields, then rebuilds the
     * welcome metadata only if a row changed. Failures are logged.
     */
    private Void updateLastOutboundMessageOnDbThread(final MessagingChatMessage msg) {
        try {
            String whereClause = "serverSequence =? AND dialogId =?";
            String[] whereArgs = new String[]{String.valueOf(-5), "KEY_WELCOME_DIALOG_ID"};
            ContentValues valuesForUpdate = DBEncryptionServiceUtilsKt.encrypt(getContentValuesForMessageUpdate(msg));

            int rowsAffected = getDB().update(valuesForUpdate, whereClause, whereArgs);

            if (rowsAffected > 0) {
                prepareWelcomeMessageMetadata(msg, null);
            }
        } catch (Exception e) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000153, "Exception updating last outbound message", e);
        }
        return null;
    }

    /**
     * Moves every TEMP_DIALOG message to the real dialog id under the shared lock, then asks the
     * listener to reload that dialog's time range.
     */
    private Void updateMessagesDialogServerIdOnDbThread(final String dialogId) {
        ContentValues values = new ContentValues();
        values.put("dialogId", dialogId);

        // Move all messages of the temporary dialog to the given dialog id
        int updatedRows;
        synchronized (DIALOG_ID_LOCKER) {
            updatedRows = getDB().update(values, "dialogId=?",
                    new String[]{"TEMP_DIALOG"});
            LPLog.INSTANCE.d(TAG, "updateMessagesConversationServerID , updatedRows = " + updatedRows);
        }
        updateAllMessagesForDialog(dialogId);
        return null;
    }

    /**
     * Sets the dialog id of one row, leaving its timestamp as stored, then re-sends the row to the
     * listener.
     */
    private Void updateMessageDialogServerIdAndTimeOnDbThreadImpl(String dialogId, long rowId) {
        ContentValues values = new ContentValues();
        values.put("dialogId", dialogId);

        // Update the message dialog id
        int updatedRows = getDB().update(values,
                "_id=? ",
                new String[]{String.valueOf(rowId)});

        LPLog.INSTANCE.d(TAG, "updateMessageDialogServerIdAndTime , rowId to update = " + rowId + ", updated = " + updatedRows);

        updateMessageByRowIdOnDbThread(rowId);
        return null;
    }

    public void updateMessageState(final long rowId, final MessagingChatMessage.MessageState messageState) {
        DataBaseExecutor.execute(() -> updateMessageStateByRowIdOnDbThread(messageState, rowId));
    }

    /**
     * Sends the status for the form's own sequence to the site's connection; a null form is only
     * logged.
     */
    public void setDeliveryStatusUpdateCommand(Form form, DeliveryStatus status) {
        if (form == null) {
            LPLog.INSTANCE.w(TAG, "form not found!");
            return;
        }

        new DeliveryStatusUpdateCommand(
                mController.mAccountsController.getConnectionUrl(form.getSiteId()),
                form.getSiteId(),
                form.getDialogId(),
                form.getConversationId(),
                form.getSeqId(),
                status
        ).execute();
    }

    /**
     * Stores a batch of server content events synchronously inside one command. It assigns each a
     * message type, adds any file and form, updates quick replies, then adds a closed-dialog
     * divider and reports the sequence range to the view.
     */
    public DataBaseCommand<Void> addMultipleMessages(ArrayList<ContentEventNotification> contentEvents, Dialog dialog,
                                                     String brandId, String originatorId, String dialogId,
                                                     String conversationId, String targetId, long clockDiff,
                                                     boolean isFirstNotification, boolean shouldUpdateUI) {
        return new DataBaseCommand<>(() -> {
            if (contentEvents == null || contentEvents.isEmpty()) {
                return null;
            }
            int minSequence = Integer.MAX_VALUE;
            int maxSequence = -1;
            for (ContentEventNotification notification : contentEvents) {
                Event event = notification.event;
                // Events with no payload, accept-status events and events with no message are
                // skipped and do not count toward the range.
                if (event == null || event.type == Event.Types.AcceptStatusEvent || event.message == null) {
                    continue;
                }
                BasePublishMessage publishMessage = event.message;
                MessagingChatMessage.MessageType messageType;
                // Order of checks: controller messages first, then the consumer's own messages
                // (form submission or plain), then form invitations, and otherwise rich content,
                // markdown links or plain agent text.
                if (isNotificationFromController(notification)) {
                    messageType = MessagingChatMessage.MessageType.CONTROLLER_SYSTEM;
                } else if (TextUtils.equals(originatorId, notification.originatorId)) {
                    messageType = ContentType.forms_secure_submission.getText().equals(event.contentType)
                            ? MessagingChatMessage.MessageType.CONSUMER_FORM : MessagingChatMessage.MessageType.CONSUMER;
                } else if (ContentType.forms_secure_invitation.getText().equals(event.contentType)) {
                    messageType = MessagingChatMessage.MessageType.AGENT_FORM;
                    mFormsManager.addForm(brandId, dialogId, conversationId, notification.sequence, publishMessage.getMessageText());
                } else {
                    messageType = event.type == Event.Types.RichContentEvent ? MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT
                            : LinkUtils.containsMarkdownHyperlink(publishMessage.getMessageText())
                            ? MessagingChatMessage.MessageType.AGENT_MARKDOWN_HYPERLINK : MessagingChatMessage.MessageType.AGENT;
                }
                // The event id is left null, so addMessage generates one and matches rows on
                // dialog and sequence. Example: server time 1,000,000 with clockDiff -250 is
                // stored as 999,750.
                MessagingChatMessage message = new MessagingChatMessage(notification.originatorId,
                        publishMessage.getMessageText(), notification.serverTimestamp + clockDiff, dialogId, null,
                        messageType, MessagingChatMessage.MessageState.RECEIVED, notification.sequence,
                        "text/plain", DBEncryptionService.getAppEncryptionVersion());
                long rowId = addMessage(message, false).executeSynchronously();
                // A file row is added only when addMessage wrote or updated a row, never for -1.
                if (rowId != -1 && publishMessage instanceof FilePublishMessage) {
                    addFileFromPublishMessageToDB(rowId, dialogId, message.getEventId(),
                            (FilePublishMessage) publishMessage, brandId);
                }
                getQuickRepliesFromEvent(dialogId, notification, messageType, brandId);
                // Example: sequences 4, 2 and 9 give min 2 and max 9.
                minSequence = Math.min(minSequence, notification.sequence);
                maxSequence = Math.max(maxSequence, notification.sequence);
            }
            addResolveMessageToClosedConversation(dialog);
            // maxSequence still -1 means every event was skipped, so the view is not told to
            // reload.
            if (shouldUpdateUI && maxSequence != -1) {
                updateMessages(isFirstNotification, dialogId, minSequence, maxSequence);
            }
            return null;
        });
    }

    /**
     * Saves the base64 preview to disk; only when that yields a path is a file row added and the
     * listener told. logPrefix only prefixes log lines.
     */
    final void addFileFromPublishMessageToDB(long messageRowId, String dialogId, String logPrefix,
                                             FilePublishMessage filePublishMessage, String previewFileName) {
        LPLog log = LPLog.INSTANCE;
        log.d(TAG, logPrefix + ": MessagingChatMessage was added. row id: " + messageRowId + ". Adding fileMessage to db.");
        String previewPath = ImageUtils.saveBase64ToDisk(Infra.instance.getApplicationContext(),
                filePublishMessage.getPreview(), previewFileName);
        log.d(TAG, logPrefix + ": preview image saved to location: " + previewPath);
        if (previewPath != null) {
            FileMessage fileMessage = new FileMessage(previewPath, filePublishMessage.getFileType(), null,
                    filePublishMessage.getRelativePath(), messageRowId);
            long fileRowId = MessagingFactory.getInstance().getController().amsFiles.addFile(messageRowId, fileMessage)
                    .executeSynchronously();
            log.d(TAG, logPrefix + ": fileMessage was added to db. fileRowId = " + fileRowId);
            // Reads the field directly, so nothing is sent when no view is attached.
            MessagesListener listener = mMessagesListener;
            if (listener != null) {
                listener.onUpdateFileMessage(dialogId, messageRowId, new FileMessage(fileMessage, fileRowId));
            }
        }
    }

    /**
     * Adds the closed divider only for a CLOSE dialog whose conversation passes
     * isConversationClosed.
     */
    final void addResolveMessageToClosedConversation(Dialog dialog) {
        Messaging controller = MessagingFactory.getInstance().getController();
        DialogUtils dialogUtils = new DialogUtils(controller);
        if (dialog != null && dialog.getState() == DialogState.CLOSE && isConversationClosed(dialog.getConversationId())) {
            dialogUtils.addClosedDialogDivider(dialog.getBrandId(), dialog, dialog.getAssignedAgentId(),
                    dialog.getCloseReason(), true, null);
        }
    }

    /**
     * The smallest timestamp among the rows; an empty list gives Long.MAX_VALUE.
     */
    final Long getOldestMessageFromReceived(List<FullMessageRow> messageRows) {
        long oldestTimeStamp = Long.MAX_VALUE;
        for (FullMessageRow row : messageRows) {
            oldestTimeStamp = Math.min(oldestTimeStamp, row.getMessagingChatMessage().getTimeStamp());
        }
        return oldestTimeStamp;
    }

    /**
     * READ and ACTION both map to READ, ERROR and ABORTED to ERROR; any other status gives null,
     * which callers must handle.
     */
    final MessagingChatMessage.MessageState getReceivedMessageState(DeliveryStatus deliveryStatus) {
        MessagingChatMessage.MessageState messageState;
        switch (deliveryStatus) {
            case ACCEPT:
                messageState = MessagingChatMessage.MessageState.RECEIVED;
                break;
            case READ:
            case ACTION:
                messageState = MessagingChatMessage.MessageState.READ;
                break;
            case VIEWED:
                messageState = MessagingChatMessage.MessageState.VIEWED;
                break;
            case SUBMITTED:
                messageState = MessagingChatMessage.MessageState.SUBMITTED;
                break;
            case ERROR:
            case ABORTED:
                messageState = MessagingChatMessage.MessageState.ERROR;
                break;
            default:
                messageState = null;
                break;
        }
        return messageState;
    }

    /**
     * && binds tighter than ||, so a controller message counts when it has no metadata, or when
     * its first metadata object's messageType is not "YOU_ARE_CONNECTED_TO". Metadata with no
     * object at index 0 gives false.
     */
    static boolean isNotificationFromController(ContentEventNotification notification) {
        boolean isFromController = false;
        if (notification != null
                && Participants.ParticipantRole.CONTROLLER.equals(notification.originatorMetadata.mRole)) {
            JSONArray metadata = notification.metadata;
            if (metadata == null || metadata.optJSONObject(0) != null
                    && !"YOU_ARE_CONNECTED_TO".equals(notification.metadata.optJSONObject(0).optString("messageType"))) {
                isFromController = true;
            }
        }
        return isFromController;
    }

    /**
     * Only consumer text, link and form types have a failure text; other types show no toast.
     */
    final void showErrorToast(MessagingChatMessage message) {
        int textResourceId;
        switch (message.getMessageType()) {
            case CONSUMER:
            case CONSUMER_MASKED:
                textResourceId = R.string.lp_failed_to_send_message;
                break;
            case CONSUMER_URL:
            case CONSUMER_URL_MASKED:
                textResourceId = R.string.lp_failed_to_send_link;
                break;
            case CONSUMER_FORM:
                textResourceId = R.string.lp_failed_to_send_secure_form_answer;
                break;
            default:
                textResourceId = -1;
                break;
        }
        MessagesListener messagesListener = getMessagesListener();
        if (textResourceId != -1 && messagesListener != null) {
            messagesListener.showErrorToast(textResourceId);
        }
    }

    /**
     * Example: three ids build "eventId IN (?,?,?)" with the ids as arguments. Each id is then
     * re-read and re-sent to the listener.
     */
    private void updateMessagesStateOnDbThreadImpl(ArrayList<String> messageEventIds, MessagingChatMessage.MessageState messageState) {
        if (messageEventIds == null || messageEventIds.isEmpty()) {
            LPLog.INSTANCE.d(TAG, "updateMessagesState - Skip updated messages , eventID is empty. messageState = " + messageState);
        } else {
            ContentValues values = new ContentValues();
            values.put("status", messageState.ordinal());

            StringBuilder where = new StringBuilder(" IN (?");
            for (int i = 1; i < messageEventIds.size(); i++) {
                where.append(",?");
            }
            where.append(")");

            // Update all message events with the same eventID

            String whereClause = "eventId" + where.toString();

            String[] whereClauseArgs = messageEventIds.toArray(new String[messageEventIds.size()]);

            int updatedRows = getDB().update(values, whereClause, whereClauseArgs);

            LPLog.INSTANCE.d(TAG, String.format(Locale.ENGLISH, "Updated %d messages on DB with state %s, eventId: %s",
                    updatedRows, messageState, messageEventIds));
            for (String messageEventId : whereClauseArgs) {
                updateMessageByEventId(messageEventId);
            }
        }
    }

    /**
     * Rewrites stored text per dialog and sequence, encrypting it with the current app version and
     * storing that version next to it.
     */
    private void applyMultipleMessagesUpdateOnDbThread(ArrayList<ContentEventNotification> contentEventNotifications, String dialogId) {
        // Iterate over content event notifications and update text in db
        // Skip accept status messages, and messages without text
        for (ContentEventNotification notification : contentEventNotifications) {

            Event event = notification.event;
            if (event != null && event.type != Event.Types.AcceptStatusEvent) {
                // Get the text from the message in the event
                BasePublishMessage message = event.message;
                // Text messages with empty text are skipped and logged; other message types are
                // written even when their text is empty.
                if (message != null && (message.getType() != BasePublishMessage.PublishMessageType.TEXT || !TextUtils.isEmpty(message.getMessageText()))) {

                    ContentValues values = new ContentValues();

                    EncryptionVersion encVer = DBEncryptionService.Companion.getAppEncryptionVersion();
                    values.put("encryptVer", encVer.ordinal());
                    values.put("text", DBEncryptionHelper.encrypt(encVer, message.getMessageText()));

                    String sequence = String.valueOf(notification.sequence);
                    LPLog.INSTANCE.d(TAG, "updateMultipleMessages: Updating message with sequence: " + sequence);
                    getDB().update(values,
                            "dialogId = ? AND serverSequence = ?",
                            new String[]{dialogId, sequence});
                } else {
                    LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000007C,
                            "updateMultipleMessages: Text message received in query messages is empty :| shouldn't happen! dialogId = "
                                    + dialogId + " , sequence = " + notification.sequence);
                }
            } else {
                LPLog.INSTANCE.i(TAG, "updateMultipleMessages: Ignore messages with empty or are of type AcceptStatusEvent");
            }
        }
    }

    /**
     * A null list does nothing; otherwise the update is posted again to the executor, so the
     * command's null result does not mean the texts were rewritten.
     */
    private Void startUpdateMultipleMessagesImpl(final ArrayList<ContentEventNotification> contentEventNotifications,
                                                 final String dialogId) {
        if (contentEventNotifications != null) {
            LPLog.INSTANCE.d(TAG, "updateMultipleMessages: Start updating messages for dialogId = " + dialogId);

            DataBaseExecutor.execute(() -> applyMultipleMessagesUpdateOnDbThread(contentEventNotifications, dialogId));
        }
        return null;
    }

    /**
     * Two separate updates: the server sequence is always written, and the state becomes SENT only
     * from PENDING or ERROR, so a row already at another state keeps it.
     */
    private void updateOnMessageAckOnDbThreadImpl(final long serverSeq, final String messageEventId) {
        ContentValues values = new ContentValues();
        values.put("serverSequence", serverSeq);

        String whereClause = "eventId=?";
        String[] whereClauseArgs = new String[]{String.valueOf(messageEventId)};

        int affectedRows = getDB().update(values, whereClause, whereClauseArgs);
        LPLog.INSTANCE.d(TAG, "Update msg server seq query. Rows affected=" + affectedRows + " Seq=" + serverSeq);

        // Mark the message as SENT if it was PENDING or ERROR
        values = new ContentValues();
        values.put("status", MessagingChatMessage.MessageState.SENT.ordinal());
        whereClause = "eventId=? AND (status=? OR status=?)";
        whereClauseArgs = new String[]{String.valueOf(messageEventId),
                String.valueOf(MessagingChatMessage.MessageState.PENDING.ordinal()),
                String.valueOf(MessagingChatMessage.MessageState.ERROR.ordinal())};

        affectedRows = getDB().update(values, whereClause, whereClauseArgs);
        LPLog.INSTANCE.d(TAG, "Update msg status to SENT. Rows affected=" + affectedRows);
        updateMessageByEventId(messageEventId);

    }

    /**
     * Never returns null, which lets callers notify without checking whether a view is attached.
     */
    final MessagesListener getMessagesListener() {
        return mMessagesListener != null ? mMessagesListener : mNullMessagesListener;
    }

    /**
     * Chooses the query in loadMessagesOnDbThread: brand with history filters, a single dialog id,
     * or a dialogs.dialog_id match.
     */
    public enum MessagesSortedBy {
        TargetId,
        ConversationId,
        DialogId,
    }

}
