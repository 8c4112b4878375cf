/*
 * Handles timeouts reported for outgoing messages on behalf of the wrapped AmsMessages instance. A
 * plain timeout is forwarded to the controller and logged. A publish timeout looks the message up
 * by event id, and once that query finishes the message is marked ERROR unless it already reached
 * RECEIVED or READ; an error toast is shown only when the stored message was found.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.network.http.MessageTimeoutListener;

class AmsMessages$1 implements MessageTimeoutListener {

        /**
         * Owner whose controller, lookup, toast and state-update methods every callback here goes
         * through.
         */
        final AmsMessages amsMessages;

        public AmsMessages$1(AmsMessages messages){
            amsMessages = messages;
        }

        @Override
        public void onMessageTimeout(String eventId) {
            amsMessages.mController.onMessageTimeout(eventId);
            LPLog.INSTANCE.e("AmsMessages", ErrorCode.ERR_00000076, "on message timeout received");
        }

        @Override
        public void onPublishMessageTimeout(final String campaignID, final String eventId, final String uuid) {
            // The lookup is asynchronous: execute() starts the query and
            // handlePublishMessageTimeout receives its result afterwards, so this method returns
            // before any state changes.
            amsMessages.getMessageByEventId(eventId)
                    .setPostQueryOnBackground(message -> handlePublishMessageTimeout(eventId, message))
                    .execute();
        }

        private void handlePublishMessageTimeout(String eventId, MessagingChatMessage message) {
            if (message != null) {
                LPLog.INSTANCE.i("AmsMessages", "onPublishMessageTimeout: " + "\n" +
                        "getMessageByEventId = " + eventId + "\n" +
                        "message: = " + message.getMessage() + "\n" +
                        "state = " + message.getMessageState());

                // A message already received or read is left as it is, so a late timeout cannot
                // move it back to ERROR; every other state counts as failed.
                if (message.getMessageState() != MessagingChatMessage.MessageState.RECEIVED
                        && message.getMessageState() != MessagingChatMessage.MessageState.READ) {

                    amsMessages.showErrorToast(message);
                    amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.ERROR);
                    LPLog.INSTANCE.e("AmsMessages", ErrorCode.ERR_00000077, "on update message timeout");
                }
            } else {
                // With no stored message there is nothing to toast, but the event id is still set
                // to ERROR.
                amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.ERROR);
                LPLog.INSTANCE.e("AmsMessages", ErrorCode.ERR_00000077, "on update message timeout");
            }
        }

    }
