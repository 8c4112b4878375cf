/*
 * Holds one chat row's sender, text, time, dialog, event id, type, state, server sequence, content
 * type, metadata and local row id. The constructor decrypts the stored text once, so message holds
 * plain text afterwards. Type and state are stored by ordinal elsewhere in the model, and
 * validChange compares states by that same ordinal.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * A message of a dialog as the conversation screen shows it. Stored text is decrypted with the
 * encryption version it was stored with. Types and states are stored by ordinal: add new ones at the end.
 */
public class MessagingChatMessage implements Message {

    public enum MessageType {
        CONSUMER,
        CONSUMER_MASKED,
        CONSUMER_URL,
        CONSUMER_URL_MASKED,
        CONSUMER_FORM,
        CONSUMER_IMAGE,
        CONSUMER_DOCUMENT,
        AGENT,
        AGENT_URL,
        AGENT_STRUCTURED_CONTENT,
        AGENT_FORM,
        AGENT_MARKDOWN_HYPERLINK,
        AGENT_IS_TYPING_INDICATOR,
        COBROWSE,
        CONTROLLER_SYSTEM,
        SYSTEM_RESOLVED,
        DATE_HEADER,
        LOADING,
        UNREAD_INDICATOR;

        /**
         * Matches on the constant's name prefix: CONSUMER, CONSUMER_IMAGE and every other
         * CONSUMER_ type count, and null does not.
         */
        public static boolean isConsumer(MessageType type) {
            return type != null && type.name().startsWith("CONSUMER");
        }

        /**
         * Only CONSUMER_IMAGE counts; agent messages never do.
         */
        public static boolean isImage(MessageType type) {
            return type == CONSUMER_IMAGE;
        }
    }

    /**
     * A state only moves forward (by ordinal), except that a failed message may still be sent.
     */
    public enum MessageState {
        PENDING,
        QUEUED,
        ERROR,
        SENT,
        RECEIVED,
        READ,
        VIEWED,
        SUBMITTED;

        /**
         * Only a strictly higher ordinal passes: SENT to READ passes, READ to SENT and SENT to
         * SENT fail, and ERROR to SENT passes because SENT comes after ERROR.
         */
        public static boolean validChange(MessageState oldState, MessageState newState) {
            return newState.ordinal() > oldState.ordinal();
        }
    }

    private String originatorId;
    private final String message;
    private long timeStamp;
    private String dialogId;
    private String eventId;
    private final MessageType messageType;
    private MessageState messageState;
    private int serverSequence;
    private final String contentType;
    /**
     * Not set by the constructor, so it is null until setMetadata.
     */
    private String metadata;
    /**
     * -1 until a database row id is set through setLocalId or setMessageId, which both write this
     * field.
     */
    private long localId = -1;

    public MessagingChatMessage(String originatorId, String message, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, int serverSequence, String contentType,
                                EncryptionVersion encryptionVersion) {
        this.originatorId = originatorId;
        // Decrypted here with the given version, so callers pass the stored text with its version,
        // and getMessage returns the result.
        this.message = DBEncryptionHelper.decrypt(encryptionVersion, message);
        this.timeStamp = timeStamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.messageType = messageType;
        this.messageState = messageState;
        this.serverSequence = serverSequence;
        this.contentType = contentType;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public MessageState getMessageState() {
        return messageState;
    }

    public void setMessageState(MessageState messageState) {
        this.messageState = messageState;
    }

    public int getServerSequence() {
        return serverSequence;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Writes the same field as setLocalId.
     */
    public void setMessageId(long rowId) {
        localId = rowId;
    }

    @Override
    public String toString() {
        // Leaves out the text and gives only type, state, dialog and sequence, e.g.
        // MessagingChatMessage(AGENT, READ, dialog d1, seq 5).
        return "MessagingChatMessage(" + messageType + ", " + messageState + ", dialog " + dialogId + ", seq " + serverSequence + ")";
    }
}
