/*
 * Sends an update that sets one conversation's state field to CLOSE and reports the result to an
 * optional callback. setResponseCallBack has to be called before the response arrives; with no
 * callback the outcome is only logged.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.UpdateConversationField;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveConversationRequest extends BaseAMSSocketRequest<ReqBody.StringResp, ResolveConversationRequest> {
    private String conversationId;
    /**
     * Optional; when it is null both the success and error outcomes are only logged.
     */
    private ICallback<String, Throwable> callback;

    public ResolveConversationRequest(String connectionUrl, String conversationId) {
        super(connectionUrl);
        this.conversationId = conversationId;
    }

    @Override
    public String getData() {
        return new UpdateConversationField(conversationId,
            UpdateConversationField.CONVERSATION_STATE_FIELD(),
            ConversationState.CLOSE)
                .toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "ResolveConversationRequest";
    }

    @Override
    public BaseResponseHandler<ReqBody.StringResp, ResolveConversationRequest> getResponseHandler() {
        return new BaseResponseHandler<ReqBody.StringResp, ResolveConversationRequest>() {
            @Override
            public boolean handle(ReqBody.StringResp responseBody) {
                // Only codes 200 and 201 count as success; 202 or 400 both call onError with the
                // response text.
                if (responseBody.code > 201) {
                    LPLog.INSTANCE.w("ResolveConversationRequest", "Received bad response (" + responseBody.code + ").");
                    if (callback != null) {
                        callback.onError(new Exception("Failed to resolve conversation, response: " + responseBody));
                    }
                } else {
                    if (callback != null) {
                        // The response body string is handed to onSuccess as is.
                        callback.onSuccess(responseBody.getBody());
                    }
                }
                LPLog.INSTANCE.d("ResolveConversationRequest", "Got resolve conversation response: " + responseBody);
                // The response is reported as handled whatever its code.
                return true;
            }

            @Override
            public ReqBody.StringResp parse(JSONObject json) throws JSONException {
                return new ReqBody.StringResp(json);
            }

            @Override
            public String getAPIResponseType() {
                return null;
            }
        };
    }

    public void setResponseCallBack(ICallback<String, Throwable> callback) {
        this.callback = callback;
    }
}
