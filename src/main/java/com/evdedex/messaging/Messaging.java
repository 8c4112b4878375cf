/*
 * Builds and wires together the per-app messaging state: the message, conversation, dialog, user
 * and file stores, the account and connection controllers, and the file-sharing manager. It
 * registers socket notification handlers that feed server events back into those stores. Outgoing
 * actions follow one path: the stores are checked or updated, often on the database executor, and
 * then a request goes to the shared SocketManager. Files take a detour through FileSharingManager,
 * which uploads them and calls sendMessageRequest again when done. A temporary conversation and
 * dialog stand in for a new conversation while the server is asked for it, and several methods
 * treat those temporary ids specially.
 */
package com.evdedex.messaging;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.api.request.UpdateConversationField;
import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.commands.SendFileCommand;
import com.evdedex.messaging.commands.SendMessageCommand;
import com.evdedex.messaging.commands.tasks.MessagingEventSubscriptionManager;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;
import com.evdedex.messaging.network.socket.MessagingEventNotificationHandler;
import com.evdedex.messaging.network.socket.requests.NewConversationRequest;
import com.evdedex.messaging.network.socket.requests.ResolveConversationRequest;
import com.evdedex.messaging.network.socket.requests.SendFormSubmissionMessageRequest;
import com.evdedex.messaging.network.socket.requests.SendFileRequest;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The conversation controller of the app: the message, conversation, dialog, user and file stores,
 * the accounts and connections, and what the consumer does in a conversation.
 */
public class Messaging {

    private static final String TAG = "Messaging";

    private final Context applicationContext;
    public final AmsMessages amsMessages;
    public final AmsConversations amsConversations;
    public final AmsDialogs amsDialogs;
    public final AmsUsers amsUsers;
    public final AmsFiles amsFiles;
    public final AccountsController mAccountsController;
    public final ConnectionsController mConnectionController;
    /**
     * fileSharingManager receives this controller during field initialization, before the
     * constructor assigns the final store fields; its constructor only keeps the reference, so it
     * must not read the stores until construction ends.
     */
    public final EvdeDexEventsProxy mEventsProxy = new EvdeDexEventsProxy();
    public final MessagingEventSubscriptionManager messagingEventSubscriptionManager = new MessagingEventSubscriptionManager();
    public final FileSharingManager fileSharingManager = new FileSharingManager(this);
    /**
     * Replaced as a whole by the setter, with no locking or volatile; callers see whichever object
     * was set last on their thread.
     */
    private ConversationViewParams conversationViewParams = new ConversationViewParams();
    /**
     * Written and read from different threads without a lock; volatile makes the latest brand id
     * visible to every reader.
     */
    private volatile String activeBrandId;

    public Messaging(Context applicationContext) {
        this.applicationContext = applicationContext;
        // The controllers and stores are all built before the handlers are registered, so a
        // notification that arrives at once already finds them assigned.
        mAccountsController = new AccountsController();
        mConnectionController = new ConnectionsController(this);
        amsUsers = new AmsUsers();
        amsConversations = new AmsConversations(this);
        amsDialogs = new AmsDialogs(this);
        amsFiles = new AmsFiles();
        amsMessages = new AmsMessages(this);
        // Each new controller registers two handlers on the shared SocketManager, each holding
        // this instance; MessagingFactory resets the SocketManager before it builds a new
        // controller.
        SocketManager.getInstance().registerNotificationHandler(new MessagingEventNotificationHandler(this));
        SocketManager.getInstance().registerNotificationHandler(new ExConversationChangeNotificationResponseHandler(this));
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public ConversationViewParams getConversationViewParams() {
        return conversationViewParams;
    }

    public void setConversationViewParams(ConversationViewParams conversationViewParams) {
        this.conversationViewParams = conversationViewParams;
    }

    public String getActiveBrandId() {
        return activeBrandId;
    }

    public void setActiveBrandId(String brandId) {
        activeBrandId = brandId;
    }

    /**
     * The consumer's own id in the brand's conversations.
     */
    public String getOriginatorId(String brandId) {
        return amsUsers.getConsumerId(brandId);
    }

    public void sendMessage(String targetId, String brandId, String message, DeliveryStatusUpdateInfo info) {
        new SendMessageCommand(this, targetId, brandId, message, info).execute();
    }

    /**
     * The consumer sends the photo or document at uri (from the system's picker).
     */
    public void sendFile(String targetId, String brandId, Uri uri) {
        new SendFileCommand(this, targetId, brandId, uri).execute();
    }

    /**
     * Runs on the database thread: a temporary conversation stands for a new one, which is asked of
     * the server; the messages waiting for it go out once it opens.
     */
    public void requestNewConversation(String targetId, String brandId) {
        // The request's id is handed to the temporary conversation so that the server's answer can
        // be matched to it.
        NewConversationRequest request = new NewConversationRequest(this, targetId, brandId, AmsConversations.TEMP_CONVERSATION_ID,
                AmsDialogs.TEMP_DIALOG_ID);
        amsConversations.createTempConversation(brandId, targetId, request.getRequestId());
        amsDialogs.createTempDialog(brandId, targetId);
        // Messages already stored in the temporary dialog become PENDING before the request goes
        // out, so they read as waiting for the new conversation rather than failed or queued.
        amsMessages.updateAllMessagesStateByDialogId(AmsDialogs.TEMP_DIALOG_ID, MessagingChatMessage.MessageState.PENDING);
        SocketManager.getInstance().send(request);
    }

    /**
     * Runs on the database thread: the active dialog when it and the target's conversation are open (the
     * temporary ones while a conversation is requested), else null.
     */
    public Dialog getOpenDialog(String targetId) {
        Conversation conversation = amsConversations.getConversation(targetId);
        Dialog dialog = amsDialogs.getActiveDialog();
        // Both checks must pass; the dialog returned is the store's active dialog, found without
        // looking at targetId.
        return conversation != null && conversation.isConversationOpen() && dialog != null && dialog.isOpen() ? dialog : null;
    }

    /**
     * Sends a stored message in its dialog (once more, with the same event id); it fails when no
     * answer comes in time.
     */
    public void sendMessageRequest(String targetId, String brandId, Dialog dialog, MessagingChatMessage message,
                                   DeliveryStatusUpdateInfo info) {
        SendMessageRequest request;
        if (message.getMessageType() == MessagingChatMessage.MessageType.CONSUMER_IMAGE
                || message.getMessageType() == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT) {
            // a file goes out once it is uploaded (its upload then sends it)
            FileMessage file = amsFiles.getFileByMessageRowId(message.getLocalId());
            // With no file row stored, nothing is sent and the message's state is left as it was.
            if (file == null) {
                return;
            }
            // An upload starts only when none is running and the file is not yet fully on the
            // server. For example, a file with a server path and COMPLETED status skips straight
            // to the send below; a FAILED one is uploaded again.
            if (!fileSharingManager.isUploading(message.getLocalId())
                    && (TextUtils.isEmpty(file.getSwiftPath()) || file.getLoadStatus() != FilesTable.LoadStatus.COMPLETED)) {
                fileSharingManager.uploadFile(brandId, targetId, message, file);
            }
            // True both for an upload that was just started and for one that was already running.
            // Once the file is uploaded, FileSharingManager calls this method again; by then the
            // upload entry is gone and the status is COMPLETED, so that call reaches the send
            // below.
            if (fileSharingManager.isUploading(message.getLocalId())) {
                fileSharingManager.sendWhenUploaded(message.getLocalId());
                return;
            }
            // The stored preview is read as base64 and sent along with the file's server path and
            // type.
            request = new SendFileRequest(this, message.getEventId(), targetId, brandId, dialog.getDialogId(), dialog.getConversationId(),
                    new FilePublishMessage(message.getMessage(), file.getSwiftPath(), file.getFileType(), ImageUtils.readBase64(file.getPreview())));
        } else if (message.getMessageType() == MessagingChatMessage.MessageType.CONSUMER_FORM) {
            // the answer to a form is its submission as published ({invitationId, submissionId}); the form is then submitted
            JSONObject submission;
            try {
                // The stored text must be the JSON written by sendFormSubmission; if it does not
                // parse, the message is not sent and its state is not changed.
                submission = new JSONObject(message.getMessage());
            } catch (JSONException e) {
                LPLog.INSTANCE.w(TAG, "sendMessageRequest: no form submission in " + message.getEventId());
                return;
            }
            // optString yields an empty string for a missing key, so a submission without either
            // id is still sent with empty ids.
            request = new SendFormSubmissionMessageRequest(this, message.getEventId(), targetId, brandId, dialog.getDialogId(),
                    dialog.getConversationId(), submission.optString("invitationId"), submission.optString("submissionId"));
            // The form's delivery status becomes SUBMITTED when the request is built, before any
            // answer from the server.
            amsMessages.setDeliveryStatusUpdateCommand(amsMessages.mFormsManager.getForm(submission.optString("invitationId")),
                    DeliveryStatus.SUBMITTED);
        } else {
            request = new SendMessageRequest(this, message.getEventId(), targetId, brandId, dialog.getDialogId(),
                    dialog.getConversationId());
            request.setMessageContent(message.getMessage());
        }
        if (info != null) {
            request.setInfo(info);
        }
        // The long request id is narrowed to int to key the timeout queue, and the event id
        // records which message the timeout belongs to. It is queued before the send, so it is
        // tracked before any answer can arrive.
        amsMessages.mMessageTimeoutQueue.add((int) request.getRequestId(), message.getEventId());
        SocketManager.getInstance().send(request);
    }

    /**
     * The consumer's answer to an agent's form (the submission its page made) goes out in the form's dialog, stored
     * and shown like a text.
     */
    public void sendFormSubmission(String brandId, String invitationId, String submissionId) {
        // All of the work runs on the database executor, so the synchronous queries below do not
        // block the caller.
        DataBaseExecutor.execute(() -> {
            Form form = amsMessages.mFormsManager.getForm(invitationId);
            Dialog dialog = form == null ? null : amsDialogs.queryDialogById(form.getDialogId()).executeSynchronously();
            // Either no form is known for the invitation or its dialog is not stored; nothing is
            // saved or sent.
            if (dialog == null) {
                LPLog.INSTANCE.w(TAG, "sendFormSubmission: no dialog of the form " + invitationId);
                return;
            }
            // stored as it is published: {invitationId, submissionId}
            String submission = "{\"invitationId\":" + JSONObject.quote(invitationId)
                    + ",\"submissionId\":" + JSONObject.quote(submissionId) + "}";
            MessagingChatMessage message = new MessagingChatMessage(getOriginatorId(brandId), submission, System.currentTimeMillis(),
                    dialog.getDialogId(), UniqueID.createUniqueMessageEventId(), MessagingChatMessage.MessageType.CONSUMER_FORM,
                    MessagingChatMessage.MessageState.PENDING, -1, ContentType.forms_secure_submission.getText(),
                    DBEncryptionService.getAppEncryptionVersion());
            // The message is stored and awaited before the request is built, so its row exists
            // when any answer or timeout for its event id comes in.
            amsMessages.addMessage(message, true).executeSynchronously();
            sendMessageRequest(dialog.getTargetId(), brandId, dialog, message, null);
        });
    }

    /**
     * Sends the stored message again (a failed or pending one); returns 0.
     */
    public int resendMessage(String eventId, String dialogId, long fileRowId, MessagingChatMessage.MessageType messageType) {
        // The lookup and the send run later on the database executor; the 0 returned at once says
        // nothing about whether the resend happens.
        DataBaseExecutor.execute(() -> {
            MessagingChatMessage message = amsMessages.getMessageByEventId(eventId).executeSynchronously();
            Dialog dialog = amsDialogs.queryDialogById(dialogId).executeSynchronously();
            if (message == null || dialog == null) {
                LPLog.INSTANCE.w(TAG, "resendMessage: no message " + eventId + " in dialog " + dialogId);
                return;
            }
            String brandId = dialog.getBrandId();
            // The stored dialog cannot take the message when it is the temporary one or is closed,
            // so a replacement is looked for.
            if (AmsDialogs.TEMP_DIALOG_ID.equals(dialogId) || !dialog.isOpen()) {
                // a conversation already asked for (the temporary one) takes the message when it opens
                Conversation asked = amsConversations.getConversation(dialog.getTargetId());
                // The target's conversation is the open temporary one, which means a new
                // conversation is already being requested; the message waits for it.
                boolean requested = asked != null && asked.isConversationOpen() && AmsConversations.TEMP_CONVERSATION_ID.equals(asked.getConversationId());
                // an active conversation takes the message in its open dialog
                Dialog open = requested ? null : getOpenDialog(dialog.getTargetId());
                if (open == null) {
                    // This runs only when no request is pending and the brand has no active
                    // conversation. The message is marked QUEUED, and a new conversation is asked
                    // for only if the socket is ready; otherwise the message stays QUEUED.
                    if (!requested && !amsConversations.isConversationActive(brandId)) {
                        amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.QUEUED);
                        if (mConnectionController.isSocketReady(brandId)) {
                            requestNewConversation(dialog.getTargetId(), brandId);
                        }
                    }
                    // Every case without an open dialog stops here. When a request is pending, or
                    // a conversation is active but has no open dialog, the message keeps its
                    // current state.
                    return;
                }
                // The message goes into the open dialog, while brandId still comes from the dialog
                // it was stored in.
                dialog = open;
            }
            // The message is marked PENDING before the request goes out, so a timeout or failure
            // afterwards starts from that state.
            amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.PENDING);
            sendMessageRequest(dialog.getTargetId(), brandId, dialog, message, null);
        });
        return 0;
    }

    public boolean isDialogClosed(String brandId) {
        Dialog dialog = amsDialogs.getActiveDialog();
        // This also returns true when the active dialog is open but belongs to another brand.
        return dialog == null || !dialog.isOpen() || !brandId.equals(dialog.getBrandId());
    }

    /**
     * The checks run in this order and the first failure is returned, so a brand that is offline
     * reports NO_NETWORK even if its conversation is also inactive. Null means every check passed.
     */
    private ActionFailureReason checkConversationAction(String brandId) {
        if (!mConnectionController.isSocketReady(brandId)) {
            return ActionFailureReason.NO_NETWORK;
        }
        if (!amsConversations.isConversationActive(brandId)) {
            return ActionFailureReason.NOT_ACTIVE;
        }
        Dialog dialog = amsDialogs.getActiveDialog();
        if (dialog != null && dialog.getDialogType() == DialogType.POST_SURVEY) {
            return ActionFailureReason.POST_SURVEY_IN_PROGRESS;
        }
        return null;
    }

    /**
     * Ends (resolves) the brand's open conversation; null when asked, else why it can't be.
     */
    public ActionFailureReason closeDialog(String brandId) {
        ActionFailureReason reason = checkConversationAction(brandId);
        if (reason != null) {
            return reason;
        }
        // The conversation is looked up by brandId; checkConversationAction has already required
        // the brand to have an active conversation.
        Conversation conversation = amsConversations.getConversation(brandId);
        SocketManager.getInstance().send(new ResolveConversationRequest(mAccountsController.getConnectionUrl(brandId),
                conversation.getConversationId()));
        // Null only means the resolve request was handed to the socket; no answer is awaited.
        return null;
    }

    public ActionFailureReason markConversationAsUrgent(String brandId, String conversationId) {
        return setUrgency(brandId, conversationId, TTRType.URGENT);
    }

    public ActionFailureReason markConversationAsNormal(String brandId, String conversationId) {
        return setUrgency(brandId, conversationId, TTRType.NORMAL);
    }

    private ActionFailureReason setUrgency(String brandId, String conversationId, TTRType ttrType) {
        ActionFailureReason reason = checkConversationAction(brandId);
        if (reason != null) {
            return reason;
        }
        String url = mAccountsController.getConnectionUrl(brandId);
        // This is a one-off request that updates the conversation's "TTRField" to the given
        // urgency. It has no response handler, so the reply is not processed and the null returned
        // only means the request was queued.
        SocketManager.getInstance().send(new com.evdedex.api.request.BaseAMSSocketRequest<Object, Object>(url) {
            @Override
            public String getData() {
                return new UpdateConversationField(conversationId, "TTRField", ttrType).toJsonString(getRequestId());
            }

            @Override
            public String getRequestName() {
                return "UpdateConversationTTR";
            }

            @Override
            public com.evdedex.infra.network.socket.BaseResponseHandler<Object, Object> getResponseHandler() {
                return null;
            }
        });
        return null;
    }

    public void setWelcomeMessageMetadata(String metadata, String brandId) {
        // Stored per brand under a fixed preference key; a later call for the same brand replaces
        // the value.
        PreferenceManager.getInstance().setStringValue("welcome_message_metadata", brandId, metadata);
    }

    /**
     * The row ids of messages whose file is being uploaded, comma separated.
     */
    public String getInProgressUploadMessageRowIdsString() {
        return fileSharingManager.getInProgressUploadMessageRowIdsString();
    }
}
