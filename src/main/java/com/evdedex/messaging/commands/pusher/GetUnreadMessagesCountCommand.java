package com.evdedex.messaging.commands.pusher;

import android.database.Cursor;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the brand's agent messages the consumer hasn't read, per dialog.
 */
public class GetUnreadMessagesCountCommand {

    private static volatile Map<String, Integer> unreadCountMapped;

    private final Messaging controller;
    private final String brandId;
    private final ICallback<Integer, Exception> callback;

    public GetUnreadMessagesCountCommand(Messaging controller, String brandId, String deviceToken, String appId,
                                         ICallback<Integer, Exception> callback) {
        this.controller = controller;
        this.brandId = brandId;
        this.callback = callback;
    }

    public static Map<String, Integer> getUnreadCountMapped() {
        return unreadCountMapped;
    }

    static void clearDialog(String dialogId) {
        Map<String, Integer> counts = unreadCountMapped;
        if (counts != null) {
            counts.remove(dialogId);
        }
    }

    public void fetchUnreadCountMapping() {
        String consumerId = controller.getOriginatorId(brandId);
        new DataBaseCommand<>(() -> {
            Map<String, Integer> counts = new HashMap<>();
            try (Cursor c = controller.amsMessages.getDB().rawQuery("SELECT m.dialogId, COUNT(*) FROM messages m, dialogs d"
                            + " WHERE d.brand_id = ? AND m.dialogId = d.dialog_id AND m.status = ? AND m.originatorId != ? GROUP BY m.dialogId",
                    brandId, MessagingChatMessage.MessageState.RECEIVED.ordinal(), consumerId == null ? "" : consumerId)) {
                while (c.moveToNext()) {
                    counts.put(c.getString(0), c.getInt(1));
                }
            }
            return counts;
        }).setPostQueryOnBackground(counts -> {
            unreadCountMapped = counts;
            int total = 0;
            for (int count : counts.values()) {
                total += count;
            }
            callback.onSuccess(total);
        }).execute();
    }
}
