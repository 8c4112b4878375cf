/*
 * Implements every MessagesListener callback as a no-op, so code holding it can call any callback
 * without a null check while no screen is attached.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.model.LPWelcomeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the message updates while no conversation screen listens, and drops them.
 */
public class NullMessagesListener implements AmsMessages.MessagesListener {

    @Override
    public int getLoadLimit() {
        // Returns 0, since nothing here shows rows.
        return 0;
    }

    @Override
    public void updateWelcomeMessageForDialogId(String dialogId, FullMessageRow welcomeMessage) {
    }

    @Override
    public void onUpdateMessage(FullMessageRow fullMessageRow) {
    }

    @Override
    public void onNewWelcomeMessage(FullMessageRow fullMessageRow, LPWelcomeMessage metaData, OnWelcomeMessageShownCallback callback) {
    }

    @Override
    public void addFirstWelcomeMessage() {
    }

    @Override
    public void updateTempWelcomeMessage(FullMessageRow fullMessageRow) {
    }

    @Override
    public void onNewMessage(FullMessageRow fullMessageRow) {
    }

    @Override
    public void onHistoryFetched() {
    }

    @Override
    public void onHistoryFetchedFailed() {
    }

    @Override
    public void onExConversationHandled(boolean conversationHandled) {
    }

    @Override
    public void onQueryMessagesResult(long firstTimeStamp, long lastTimeStamp) {
    }

    @Override
    public void onUpdateMessages(long firstTimeStamp, long lastTimeStamp) {
    }

    @Override
    public void onUpdateFileMessage(String dialogId, long messageRowId, FileMessage fileMessage) {
    }

    @Override
    public void onAgentReceived(MessagingUserProfile messagingUserProfile) {
    }

    @Override
    public void clearAllMessages(String targetId) {
    }

    @Override
    public void initMessages(ArrayList<FullMessageRow> messageRows) {
    }

    @Override
    public void removeAllClosedConversations(String targetId) {
    }

    @Override
    public void showErrorToast(int textResourceId) {
    }

    @Override
    public void onInitialMessagesReceived(List<FullMessageRow> fullMessages) {
    }
}
