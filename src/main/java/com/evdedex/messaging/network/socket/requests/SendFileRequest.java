/*
 * Reuses SendMessageRequest's sending and changes only what is sent. The constructor swaps in the
 * file message and sets the hosted_file content type, and getRequestName gives the request its own
 * name.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.messaging.Messaging;

/**
 * Publishes a shared file, already uploaded to its relative path, as a hosted file event (its
 * caption, path, type and a Base64 preview) instead of text.
 */
public class SendFileRequest extends SendMessageRequest {

    public SendFileRequest(Messaging controller, String eventId, String targetId, String brandId, String dialogId, String conversationId,
                           FilePublishMessage file) {
        super(controller, eventId, targetId, brandId, dialogId, conversationId);
        // This is assigned after super returns, so it replaces any message the parent constructor
        // set.
        mMessage = file;
        setContentType(ContentType.hosted_file);
    }

    @Override
    public String getRequestName() {
        return "SendFileRequest";
    }
}
