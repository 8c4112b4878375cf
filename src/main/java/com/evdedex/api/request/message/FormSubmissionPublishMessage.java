/*
 * Writes the invitation and submission ids as one object under the event's "message" key; the
 * submission id doubles as the message text.
 */
package com.evdedex.api.request.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The consumer's answer to a secure form: the invitation and the submission ids.
 */
public class FormSubmissionPublishMessage extends BasePublishMessage {

    private final String invitationId;
    private final String submissionId;

    public FormSubmissionPublishMessage(String invitationId, String submissionId) {
        this.invitationId = invitationId;
        this.submissionId = submissionId;
    }

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.FORM_SUBMISSION;
    }

    @Override
    public String getMessageText() {
        // The submission id is the only text this message has.
        return submissionId;
    }

    @Override
    public void addToEvent(JSONObject event) throws JSONException {
        // Read back by fromEvent, this object becomes a text message holding its JSON, since only
        // hosted/file gets a type of its own.
        event.put("message", new JSONObject().put("invitationId", invitationId).put("submissionId", submissionId));
    }
}
