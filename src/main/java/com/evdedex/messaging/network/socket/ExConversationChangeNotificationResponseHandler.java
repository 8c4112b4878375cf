/*
 * Parses each cqm.ExConversationChangeNotification into ConversationData records, then applies
 * them one by one, in array order, to the stored conversations and dialogs inside
 * DataBaseExecutor.execute. For each conversation, update saves the server's state and stores any
 * co-browse invitations through onCoBrowse. An open conversation then gets its response time
 * updated, and each of its open dialogs goes through onOpenDialog, which can in turn call
 * sendWaitingMessages and fetch the agent's profile. A closed conversation gets its records closed
 * and its dividers added. All shared state lives in the Messaging controller's stores and in the
 * connection controller's per-brand clock difference, last update time and first-notification
 * flag.
 */
package com.evdedex.messaging.network.socket;

import android.database.Cursor;
import android.os.Bundle;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.CoBrowseMetadata;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.TTRManager;
import com.evdedex.messaging.network.http.AgentProfileRequest;
import com.evdedex.messaging.network.socket.requests.SubscribeMessagingEventsRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's notification of changes to the consumer's conversations
 * ({"type":"cqm.ExConversationChangeNotification","body":{"conversations":[...]}}): a requested
 * conversation opens (its waiting messages move into its dialog and go out), the open dialog's
 * events are subscribed to, its response time (or the end of the brand's off hours) is kept, and a
 * closed conversation gets its closing line. The first notification after subscribing brings the
 * brand up to date.
 */
public class ExConversationChangeNotificationResponseHandler extends BaseResponseHandler<List<ConversationData>, BaseSocketRequest<?, ?>> {

    private static final String TAG = "ExConversationChange";
    /**
     * The broadcast action sent once per conversation, with the extras brand_id, conversation_id
     * and state.
     */
    public static final String BROADCAST_CONVERSATION_STATE = "BROADCAST_CONVERSATION_STATE";

    private final Messaging controller;

    public ExConversationChangeNotificationResponseHandler(Messaging controller) {
        this.controller = controller;
    }

    @Override
    public String getAPIResponseType() {
        return "cqm.ExConversationChangeNotification";
    }

    @Override
    public List<ConversationData> parse(JSONObject json) throws JSONException {
        List<ConversationData> conversations = new ArrayList<>();
        // A message without body or conversations throws JSONException. An empty array gives an
        // empty list, which handle still uses to bring the active brand up to date.
        JSONArray array = json.getJSONObject("body").getJSONArray("conversations");
        for (int i = 0; i < array.length(); i++) {
            conversations.add(new ConversationData(array.getJSONObject(i)));
        }
        return conversations;
    }

    @Override
    public boolean handle(List<ConversationData> conversations) {
        // The true returned below doesn't depend on any of the updates. Conversations are applied
        // in array order inside DataBaseExecutor.execute.
        DataBaseExecutor.execute(() -> {
            String brandId = null;
            for (ConversationData data : conversations) {
                // brandId ends as the last conversation's brand, and only that brand's
                // first-notification flag is checked below.
                brandId = data.brandId;
                update(data);
            }
            // This is set only after every conversation of the notification has been applied.
            controller.amsMessages.updateHandledExConversation(true);
            // a notification without conversations (none yet) brings the brand up to date too
            brandId = brandId != null ? brandId : controller.getActiveBrandId();
            // The flag is cleared before setUpdated, so only the first notification after a
            // subscribe marks the connection updated. Later notifications skip this block.
            if (brandId != null && controller.mConnectionController.isFirstNotificationAfterSubscribe(brandId)) {
                controller.mConnectionController.setFirstNotificationAfterSubscribe(brandId, false);
                controller.mConnectionController.getConnection(brandId).setUpdated();
            }
        });
        return true;
    }

    private void update(ConversationData data) {
        // wasOpen must be read before updateConversationFromServer overwrites the stored
        // conversation. It is true only when the target's active conversation is this same
        // conversation, so closing any other conversation adds no divider.
        boolean wasOpen = controller.amsConversations.isConversationActive(data.targetId)
                && data.conversationId.equals(controller.amsConversations.getConversation(data.targetId).getConversationId());
        // When this is true, onOpenDialog moves the waiting messages into the dialog and sends
        // them.
        boolean replacedTemp = controller.amsConversations.updateConversationFromServer(data);
        controller.amsDialogs.updateDialogsFromServer(data);
        // Co-browse invitations are handled whatever the state, before the OPEN/CLOSE branch.
        for (JSONObject coBrowse : data.coBrowseDialogs) {
            onCoBrowse(data, coBrowse);
        }
        // The last update time only moves forward. For example, startTs 5000 and endTs 0 give
        // 5000, which is stored only when it is above the brand's current value, so an older
        // conversation can't lower it.
        long lastUpdate = Math.max(data.startTs, data.endTs);
        if (lastUpdate > controller.mConnectionController.getLastUpdateTime(data.brandId)) {
            controller.mConnectionController.setLastUpdateTime(data.brandId, lastUpdate);
        }
        if (data.state == ConversationState.OPEN) {
            // The effective response time is computed from ttrValue, manualETTR, delayTillWhen and
            // the brand's clock difference, then stored for the target.
            TTRManager ttrManager = controller.amsConversations.getTTRManager(data.targetId);
            ttrManager.updateTTR(data.targetId, ttrManager.calculateEffectiveTTR(data.targetId, data.ttrValue, data.manualETTR,
                    data.delayTillWhen, controller.mConnectionController.getClockDiff(data.brandId)));
            // Only open dialogs are subscribed and caught up; closed dialogs of an open
            // conversation stay as they were stored.
            for (Dialog dialog : data.dialogs) {
                if (dialog.isOpen()) {
                    onOpenDialog(data, dialog, replacedTemp);
                }
            }
        } else if (data.state == ConversationState.CLOSE) {
            // Both updates run synchronously, so the closed conversation and dialogs are stored
            // before any divider is added.
            controller.amsConversations.updateClosedConversation(data, true).executeSynchronously();
            controller.amsDialogs.updateClosedDialog(data, true).executeSynchronously();
            // SYSTEM and TIMEOUT closes, and conversations that weren't this target's active one,
            // get no divider. Otherwise every dialog of the conversation gets one, naming that
            // dialog's own assigned agent.
            if (wasOpen && data.closeReason != CloseReason.SYSTEM && data.closeReason != CloseReason.TIMEOUT) {
                for (Dialog dialog : data.dialogs) {
                    new DialogUtils(controller).addClosedDialogDivider(data.brandId, dialog, dialog.getAssignedAgentId(),
                            data.closeReason, true, null);
                }
            }
        }
        // Sent for every conversation after its records are updated; state is the enum name, such
        // as OPEN or CLOSE.
        Bundle extras = new Bundle();
        extras.putString("brand_id", data.brandId);
        extras.putString("conversation_id", data.conversationId);
        extras.putString("state", data.state.name());
        LocalBroadcast.sendBroadcast(BROADCAST_CONVERSATION_STATE, extras);
    }

    private void onOpenDialog(ConversationData data, Dialog dialog, boolean replacedTemp) {
        String dialogId = dialog.getDialogId();
        // A dialog is subscribed only while isSubscribed reports false, and addDialog registers it
        // before the request is sent.
        if (!controller.messagingEventSubscriptionManager.isSubscribed(dialogId)) {
            controller.messagingEventSubscriptionManager.addDialog(dialogId, true);
            // The subscription resumes after the last stored server sequence, so 7 asks from 8. A
            // negative value sends null instead of a start sequence.
            int lastSequence = dialog.getLastServerSequence();
            SocketManager.getInstance().send(new SubscribeMessagingEventsRequest(controller.mAccountsController.getConnectionUrl(data.brandId),
                    data.conversationId, dialogId, lastSequence >= 0 ? lastSequence + 1 : null));
        }
        if (replacedTemp) {
            // This runs synchronously before sendWaitingMessages, whose query selects messages by
            // this dialog's id.
            controller.amsMessages.updateMessagesDialogServerID(dialogId).executeSynchronously();
            sendWaitingMessages(dialog);
        }
        String agentId = dialog.getAssignedAgentId();
        // The profile is requested only when an agent is assigned and no user with that id is
        // stored yet.
        if (agentId != null && controller.amsUsers.getUserById(agentId).executeSynchronously() == null) {
            new AgentProfileRequest(controller, data.targetId, agentId, dialogId, true).execute();
        }
    }

    /**
     * A co-browse or call invitation of the conversation: kept in CoBrowseManager, shown as a
     * COBROWSE row of the main dialog, and broadcast (BROADCAST_COBROWSE_RECEIVED {brandId, dialogId}).
     */
    private void onCoBrowse(ConversationData data, JSONObject coBrowse) {
        CoBrowseMetadata metadata = new CoBrowseMetadata(coBrowse);
        // The metadata is stored even when the conversation has no dialogs; only the chat row
        // needs a dialog.
        CoBrowseManager.instance.setMetadata(data.brandId, metadata);
        if (!data.dialogs.isEmpty()) {
            // The first dialog in the list is taken as the main one that shows the row.
            Dialog main = data.dialogs.get(0);
            // startTs is server time, 0 when absent. Adding the clock difference, which
            // ClockRequest keeps as device minus server time, gives device time: startTs 10000
            // with a difference of 200 shows at 10200.
            long timestamp = coBrowse.optLong("startTs") + controller.mConnectionController.getClockDiff(data.brandId);
            // The row's content is the invitation's raw JSON and its event id is the invitation's
            // dialog id plus "-cobrowse". It is attributed to the main dialog's agent.
            controller.amsMessages.addMessage(new MessagingChatMessage(main.getAssignedAgentId(), coBrowse.toString(), timestamp,
                    main.getDialogId(), metadata.dialogId + "-cobrowse", MessagingChatMessage.MessageType.COBROWSE,
                    MessagingChatMessage.MessageState.RECEIVED, -1, "text/plain", DBEncryptionService.getAppEncryptionVersion()), true)
                    .executeSynchronously();
        }
        // The broadcast goes out even when no row was added.
        Bundle extras = new Bundle();
        extras.putString("brandId", data.brandId);
        extras.putString("dialogId", metadata.dialogId);
        LocalBroadcast.sendBroadcast("BROADCAST_COBROWSE_RECEIVED", extras);
    }

    /**
     * The consumer's messages that waited for the conversation to open go out in its dialog.
     */
    private void sendWaitingMessages(Dialog dialog) {
        List<String> eventIds = new ArrayList<>();
        // Event ids are collected and the cursor is closed before anything is sent, so no cursor
        // is open while sendMessageRequest runs. Status is matched by enum ordinal, so the stored
        // column must hold ordinals, and timeStamp order sends the oldest first.
        try (Cursor c = controller.amsMessages.getDB().rawQuery("SELECT eventId FROM messages WHERE dialogId = ? AND (status = ? OR status = ?) ORDER BY timeStamp",
                dialog.getDialogId(), MessagingChatMessage.MessageState.PENDING.ordinal(), MessagingChatMessage.MessageState.QUEUED.ordinal())) {
            while (c.moveToNext()) {
                eventIds.add(c.getString(0));
            }
        }
        LPLog.INSTANCE.d(TAG, eventIds.size() + " messages go out in the new dialog");
        for (String eventId : eventIds) {
            MessagingChatMessage message = controller.amsMessages.getMessageByEventId(eventId).executeSynchronously();
            // A message removed after the query returns null and is skipped.
            if (message != null) {
                controller.sendMessageRequest(dialog.getTargetId(), dialog.getBrandId(), dialog, message, null);
            }
        }
    }
}
