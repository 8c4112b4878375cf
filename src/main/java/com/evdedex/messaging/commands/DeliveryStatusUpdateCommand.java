/*
 * Publishes an AcceptStatusEvent for a dialog and conversation over the shared socket. The event
 * carries a status name and the list of message sequences. Sending happens in execute, and no
 * reply is handled.
 */
package com.evdedex.messaging.commands;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.Command;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.infra.network.socket.SocketManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Tells the other participants the consumer's delivery state (read by default) of messages of a dialog.
 */
public class DeliveryStatusUpdateCommand implements Command {

    private final String connectionUrl;
    private final String dialogId;
    private final String conversationId;
    private final List<Integer> sequences;
    private final DeliveryStatus status;

    public DeliveryStatusUpdateCommand(String connectionUrl, String targetId, String dialogId, String conversationId, List<Integer> sequences) {
        // The list form always reports READ.
        this(connectionUrl, dialogId, conversationId, sequences, DeliveryStatus.READ);
    }

    public DeliveryStatusUpdateCommand(String connectionUrl, String siteId, String dialogId, String conversationId, int sequence,
                                       DeliveryStatus status) {
        // A single sequence is wrapped in an immutable one-element list.
        this(connectionUrl, dialogId, conversationId, Collections.singletonList(sequence), status);
    }

    private DeliveryStatusUpdateCommand(String connectionUrl, String dialogId, String conversationId, List<Integer> sequences,
                                        DeliveryStatus status) {
        this.connectionUrl = connectionUrl;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.sequences = sequences;
        this.status = status;
    }

    @Override
    public void execute() {
        PublishMessage acceptStatus = new PublishMessage() {
            @Override
            public void addToEvent(JSONObject event) throws JSONException {
                // The enum constant's name is sent as the status. For example, sequences [3, 4]
                // with READ produce "status":"READ" and "sequenceList":[3,4].
                event.put("status", status.name());
                event.put("sequenceList", new JSONArray(sequences));
            }
        };
        SocketManager.getInstance().send(new BaseAMSSocketRequest<Object, Object>(connectionUrl) {
            @Override
            public String getData() {
                // The event is built inside getData with this request's own id, so it is
                // serialized only when the socket asks for the data.
                return new PublishEvent(dialogId, conversationId, acceptStatus, PublishEvent.Type.AcceptStatusEvent, null, null, null)
                        .toJsonString(getRequestId());
            }

            @Override
            public String getRequestName() {
                return "DeliveryStatusUpdate";
            }

            @Override
            public BaseResponseHandler<Object, Object> getResponseHandler() {
                // With no response handler, execute returns as soon as the request is queued, and
                // any answer or error is not processed.
                return null;
            }
        });
    }
}
