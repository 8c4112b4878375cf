/*
 * Publishes a forms secure submission content event that names a form by its invitation and
 * submission ids, reusing SendMessageRequest's response handling for the acknowledgement, sequence
 * update and timeout queue. Its payload is built entirely from this class's own fields.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.FormSubmissionPublishMessage;
import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.messaging.Messaging;

public class SendFormSubmissionMessageRequest extends SendMessageRequest {

    private PublishEvent.Type mType = PublishEvent.Type.ContentEvent;
    protected PublishMessage mMessage;
    private ContentType mContentType = ContentType.forms_secure_submission;
    private String mSubmissionId;
    private String mInvitationId;
    private String mDialogId;
    private String mConversationId;
    private final String mEventId;

    public SendFormSubmissionMessageRequest(Messaging controller, String eventId, String targetId, String brandId, String dialogId, String conversationId, String invitationId, String submissionId) {
        super(controller, eventId, targetId, brandId, dialogId, conversationId);
        mDialogId = dialogId;
        mConversationId = conversationId;
        mEventId = eventId;
        mInvitationId = invitationId;
        mSubmissionId = submissionId;
        // The message is built here from the two ids, so the request can be sent without calling
        // setMessageContent.
        mMessage = new FormSubmissionPublishMessage(invitationId, submissionId);
    }

    @Override
    public String getData() {
        // Uses this class's own dialog, conversation, type and content type fields and null
        // delivery info, so the parent's setters and setInfo do not change this payload.
        return new PublishEvent(mDialogId, mConversationId, mMessage, mType, mContentType, mEventId, null).toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "SendFormSubmissionMessageRequest";
    }

    @Override
    public void setMessageContent(String content) {
        // The text argument is ignored; the message is rebuilt from the stored invitation and
        // submission ids.
        mMessage = new FormSubmissionPublishMessage(mInvitationId, mSubmissionId);
    }
}
