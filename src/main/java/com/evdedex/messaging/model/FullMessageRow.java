/*
 * Bundles a chat message with its sender's avatar and nickname and an optional file, making one
 * row of the conversation list. Rows come from the messages query cursor, from plain values, or as
 * date headers, and newerThan orders them by the message timestamp.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * A row of the conversation list: the message with its sender's name and avatar and its file.
 */
public class FullMessageRow {

    private final MessagingChatMessage messagingChatMessage;
    private final String agentAvatar;
    /**
     * Not final, so the name can be set after the row is built.
     */
    private String agentNickName;
    private final FileMessage fileMessage;

    public FullMessageRow(MessagingChatMessage messagingChatMessage, String agentAvatar, FileMessage fileMessage) {
        this.messagingChatMessage = messagingChatMessage;
        this.agentAvatar = agentAvatar;
        this.fileMessage = fileMessage;
    }

    /**
     * A row of the messages query, which joins the sender (users) and the file (files) when it can.
     */
    public FullMessageRow(Cursor c) {
        // The message text and the nickname are stored under separate encryption versions,
        // message_encryptVer and user_encryptVer, so each is decrypted with its own.
        int messageEncVer = c.getInt(c.getColumnIndex("message_encryptVer"));
        messagingChatMessage = new MessagingChatMessage(
                c.getString(c.getColumnIndex("originatorId")),
                c.getString(c.getColumnIndex("text")),
                c.getLong(c.getColumnIndex("timeStamp")),
                c.getString(c.getColumnIndex("dialogId")),
                c.getString(c.getColumnIndex("eventId")),
                MessagingChatMessage.MessageType.values()[c.getInt(c.getColumnIndex("type"))],
                MessagingChatMessage.MessageState.values()[c.getInt(c.getColumnIndex("status"))],
                c.getInt(c.getColumnIndex("serverSequence")),
                c.getString(c.getColumnIndex("contentType")),
                EncryptionVersion.fromInt(messageEncVer));
        // The cursor's _id is the message row, which becomes the message's local id.
        messagingChatMessage.setMessageId(c.getLong(c.getColumnIndex("_id")));
        EncryptionVersion userEncVer = EncryptionVersion.fromInt(c.getInt(c.getColumnIndex("user_encryptVer")));
        agentAvatar = c.getString(c.getColumnIndex("profileImage"));
        agentNickName = DBEncryptionHelper.decrypt(userEncVer, c.getString(c.getColumnIndex("nickname")));
        int fileColumn = c.getColumnIndex("file_row_id");
        // A file is read only when the query has a file_row_id column and it isn't NULL for this
        // row, so a text message joined to no file gets null.
        fileMessage = fileColumn >= 0 && !c.isNull(fileColumn) ? FileMessage.fromCursor(c) : null;
    }

    /**
     * The header row shown above the first message of a day.
     */
    public static FullMessageRow createDateHeader(long timestamp, String text) {
        // Gives each header its own event id, e.g. date-1000 for timestamp 1000, with sequence -1;
        // the row has no sender, avatar or file.
        MessagingChatMessage header = new MessagingChatMessage(null, text, timestamp, null, "date-" + timestamp,
                MessagingChatMessage.MessageType.DATE_HEADER, MessagingChatMessage.MessageState.RECEIVED, -1, "text/plain",
                EncryptionVersion.NONE);
        return new FullMessageRow(header, null, null);
    }

    public MessagingChatMessage getMessagingChatMessage() {
        return messagingChatMessage;
    }

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentNickName() {
        return agentNickName;
    }

    public void setAgentNickName(String agentNickName) {
        this.agentNickName = agentNickName;
    }

    public FileMessage getFileMessage() {
        return fileMessage;
    }

    public long getTimestamp() {
        return messagingChatMessage.getTimeStamp();
    }

    /**
     * Orders rows by time: negative when this row is older than other.
     */
    public int newerThan(FullMessageRow other) {
        // Example: timestamps 1000 against 2000 give a negative result, and equal timestamps give
        // 0.
        return Long.compare(getTimestamp(), other.getTimestamp());
    }
}
