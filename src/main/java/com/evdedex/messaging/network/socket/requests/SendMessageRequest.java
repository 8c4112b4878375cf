/*
 * Publishes a message event to a dialog and conversation over the socket. The caller sets the
 * content with setMessageContent, and may also set the content type, ids and delivery info, before
 * the request is serialized. On a response the server sequence is recorded on the message and the
 * dialog, the request leaves the message timeout queue and the TTR display is refreshed for the
 * target. Giving up also removes the request from that queue.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.request.message.TextPublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.ConversationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.LogStringUtils;

public class SendMessageRequest extends BaseAMSSocketRequest<PublishEvent.Response, SendMessageRequest> {

    private PublishEvent.Type mType = PublishEvent.Type.ContentEvent;
    /**
     * Null until setMessageContent is called, so the content must be set before getData runs.
     */
    protected PublishMessage mMessage;
    /**
     * Defaults to plain text unless setContentType overrides it.
     */
    private ContentType mContentType = ContentType.text_plain;
    /**
     * Optional delivery status info; it stays null unless setInfo is called.
     */
    private DeliveryStatusUpdateInfo mInfo = null;
    private Messaging mController;
    private String mDialogId;
    private String mConversationId;
    private final String mTargetId;
    private final String mEventId;

    public SendMessageRequest(Messaging controller, String eventId, String targetId, String brandId, String dialogId, String conversationId) {
        super(controller.mAccountsController.getConnectionUrl(brandId));
        mController = controller;
        mDialogId = dialogId;
        mConversationId = conversationId;
        mTargetId = targetId;
        mEventId = eventId;
    }

    @Override
    public String getData() {
        return new PublishEvent(mDialogId, mConversationId, mMessage, mType, mContentType, mEventId, mInfo).toJsonString(getRequestId());
    }

    public String getEventId() {
        return mEventId;
    }

    @Override
    public String getRequestName() {
        return "SendMessageRequest";
    }

    @Override
    public BaseResponseHandler<PublishEvent.Response, SendMessageRequest> getResponseHandler() {
        return new BaseResponseHandler<PublishEvent.Response, SendMessageRequest>() {
            @Override
            public boolean handle(PublishEvent.Response msg) {
                // The sequence number assigned by the server to the published event.
                int sequense = msg.getBody().sequence;
                LPLog.INSTANCE.i("SendMessageRequest", "Got send message response eventId = " + mEventId + ", with sequence = " + sequense);

                // Marks the local message with this event id as acknowledged with the server
                // sequence, then records that sequence as the dialog's last server sequence.
                mController.amsMessages.updateOnMessageAck(mEventId, sequense);
                mController.amsDialogs.updateLastServerSequenceByDialogId(mDialogId, sequense);
                // The timeout entry is keyed by the request id narrowed to int; removing it here
                // keeps the message from being treated as timed out.
                mController.amsMessages.mMessageTimeoutQueue.remove((int) getRequestId());
                //Update ttr value
                ConversationUtils.showTTR(mController, mTargetId);
                return true;
            }

            @Override
            public PublishEvent.Response parse(JSONObject json) throws JSONException {
                return new PublishEvent.Response(json);
            }

            @Override
            public String getAPIResponseType() {
                return "ms.PublishEventResponse";
            }

            @Override
            public void giveUp() {
                super.giveUp();
                LPLog.INSTANCE.i("SendMessageRequest", getRequestId() + ": Request lost (socket closed) for send message request.");
                // The entry is removed on give-up too, so a lost request does not stay in the
                // timeout queue.
                mController.amsMessages.mMessageTimeoutQueue.remove((int) getRequestId());
            }
        };
    }

    /**
     * These three setters return this so calls can be chained before sending; setInfo and
     * setMessageContent return nothing.
     */
    public SendMessageRequest setContentType(ContentType type) {
        mContentType = type;
        return this;
    }

    public SendMessageRequest setConversationId(String conversationId) {
        mConversationId = conversationId;
        return this;
    }

    public SendMessageRequest setDialogId(String dialogId) {
        mDialogId = dialogId;
        return this;
    }

    public void setInfo(DeliveryStatusUpdateInfo mInfo) {
        LPLog log = LPLog.INSTANCE;
        // The metadata is masked before it is logged, and a null info is logged as "null".
        LogStringUtils.appendStringAndLog(new StringBuilder("setInfo: Adding DeliveryStatusUpdateInfo with metadata: "), mInfo == null ? "null" : log.mask(mInfo.getMetadata()), log, "SendMessageRequest");
        this.mInfo = mInfo;
    }

    public void setMessageContent(String textMessage) {
        mMessage = new TextPublishMessage(textMessage);
    }
}
