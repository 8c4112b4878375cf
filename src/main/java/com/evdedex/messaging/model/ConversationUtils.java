/*
 * Looks up the target's TTR manager in the controller's conversations and has that manager show
 * the time to respond.
 */
package com.evdedex.messaging.model;

import com.evdedex.messaging.Messaging;

/**
 * Conversation helpers of the messaging controller.
 */
public abstract class ConversationUtils {

    /**
     * Shows the brand's time to respond to the consumer of targetId (unless off hours).
     */
    public static void showTTR(Messaging controller, String targetId) {
        controller.amsConversations.getTTRManager(targetId).showTTR(targetId);
    }
}
