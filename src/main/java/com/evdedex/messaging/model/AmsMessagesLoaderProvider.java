/*
 * Read-side contract the conversation screen depends on. It covers registering an update listener
 * for a target with a sort order, paged loading of messages by limit, offset and time bound,
 * profile and user-id lookups, and the quick-replies, badge and co-browse housekeeping.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.database.DataBaseCommand;

import java.util.ArrayList;

/**
 * What the conversation screen loads its messages and listens to their changes through.
 */
public interface AmsMessagesLoaderProvider {

    void addOnUpdateListener(AmsMessages.MessagesListener listener, AmsMessages.MessagesSortedBy msgOrderBy, String targetId);

    void removeOnUpdateListener();

    MessagingUserProfile loadMessagingUserProfile(String originatorId);

    String getMyUserId(String accountId);

    DataBaseCommand<ArrayList<FullMessageRow>> loadMessages(AmsMessages.MessagesSortedBy sortedBy, String targetId, int limit, long offset, long to);

    QuickRepliesMessageHolder getQuickRepliesMessageHolder(String brandId);

    void resetQuickRepliesMessageHolder();

    boolean hasListener();

    void clearPusherUnreadBadgeCount(String brandId);

    void removeCoBrowseMessage();
}
