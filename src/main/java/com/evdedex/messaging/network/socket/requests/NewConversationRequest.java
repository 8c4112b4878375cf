/*
 * Asks the server over the socket to open a conversation for a brand and target, standing in for a
 * temporary conversation and dialog that were created locally first. getData serializes the
 * request with the current campaign info, stores the transaction id it produced and reports a
 * request-conversation analytics event. The response handler later reuses that transaction id when
 * it logs the outcome, so getData must run before a response is handled. A string response with
 * code 400 or above, or giving up while the temporary conversation is still the target's current
 * one, closes the temporary conversation and dialog without success and marks their messages as
 * errors.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ConsumerRequestConversation;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.RequestConversation;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.Infra;
import com.evdedex.infra.analytics.LPAnalytics;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.eventmanager.Event;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.infra.utils.LocaleUtils;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.MessagingChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

import app.text.LogStringUtils;

public class NewConversationRequest extends BaseAMSSocketRequest<RequestConversation.Response, NewConversationRequest> {
    private final String mBrandId;
    private final String mTargetId;
    private final Messaging mController;
    /**
     * appId and ttrType are never reassigned in this class, so every request is built with these
     * two values.
     */
    private String appId = "";
    private TTRType ttrType = TTRType.NORMAL;
    /**
     * Ids of the locally created placeholder conversation and dialog; they are used to find and
     * fail that placeholder when the request does not succeed.
     */
    private String mTempConversationId;
    private String mTempDialogId;
    /**
     * Set only in getData; until then it is null, so an event logged earlier would carry no
     * transaction id.
     */
    private String mTransactionId;

    public NewConversationRequest(Messaging controller, String targetId, String brandId, String tempConvId, String tempDialogId) {
        // The connection URL is resolved once, from the brand id, when the request is constructed.
        super(controller.mAccountsController.getConnectionUrl(brandId));
        mController = controller;
        mBrandId = brandId;
        mTargetId = targetId;
        mTempConversationId = tempConvId;
        mTempDialogId = tempDialogId;
    }

    /**
     * Builds a minimal ConversationData keyed by this request id and the temporary conversation
     * id, closes the conversation and then the dialog with a false success flag, executing each
     * update at once, and finally moves every message of the temporary dialog to ERROR.
     */
    private void failConversationAnsMessages () {
        // Close the temporary conversation without a successful result
        ConversationData conversationData = new ConversationData();
        conversationData.requestId = getRequestId();
        conversationData.conversationId = mTempConversationId;
        conversationData.brandId = mBrandId;
        conversationData.targetId = mTargetId;
        mController.amsConversations.updateClosedConversation(conversationData, false).execute();
        mController.amsDialogs.updateClosedDialog(conversationData, false).execute();
        mController.amsMessages.updateAllMessagesStateByDialogId(mTempDialogId, MessagingChatMessage.MessageState.ERROR);
    }

    /**
     * True only when the target has a current conversation and its id equals the temporary one;
     * once the server's real conversation has replaced it, this returns false and the failure path
     * is skipped.
     */
    private boolean isConversationWaitingForResponse () {
        return mController.amsConversations.getConversation(mTargetId) != null && mController.amsConversations.getConversation(mTargetId).getConversationId().equals(mTempConversationId);
    }

    /**
     * code is null on success, so no response code string is logged; on failure it carries the
     * server code, for example 400 becomes "400".
     */
    private void logNewConversationEvent(String conversationId, boolean success, Integer code, String failureDescription) {
        try {
            Integer responseCode = (code != null) ? Integer.valueOf(code) : null;
            Infra.instance.getEventManagerService().setConversationId(conversationId).logEvent(mBrandId, mTransactionId,
                    success, Event.CONVERSATION, responseCode == null ? null : String.valueOf(responseCode),
                    failureDescription, mController.getApplicationContext());

            // LPAnalytics.ConsumerAction.trackStartNewConversation
            LPAuthenticationType authType;
            // Analytics is reported only when auth params exist for the brand; otherwise just an
            // info line is logged.
            LPAuthenticationParams authParams = mController.mAccountsController.getLPAuthenticationParams(mBrandId);
            if (authParams != null) {
                authType = authParams.getAuthType();
                String localeCode = LocaleUtils.getInstance().getLocaleCode();
                LPAnalytics.ConsumerAction.INSTANCE.trackStartNewConversation(
                        authType,
                        localeCode,
                        success,
                        conversationId,
                        mTransactionId,
                        failureDescription
                );
            } else {
                LPLog.INSTANCE.i("NewConversationRequest", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + mBrandId);
            }
        } catch (Exception ex) {
            LPLog.INSTANCE.i("NewConversationRequest", "Failed to log new conversation event: " + ex);
        }
    }

    @Override
    public String getData() {
        // Campaign info is read from the controller's current view params at the moment the
        // request is serialized, not when it is constructed.
        CampaignInfo campaignInfo = mController.getConversationViewParams().getCampaignInfo();
        LPLog.INSTANCE.d("NewConversationRequest", "getData: campaignInfo = " + campaignInfo);
        ConsumerRequestConversation consumerRequestConversation = new ConsumerRequestConversation(appId, ttrType, mBrandId, "", campaignInfo);
        String stringBody = consumerRequestConversation.toJsonString(getRequestId());
        // Kept so the outcome event logged in the response handler carries the same transaction id
        // as the analytics event reported below.
        mTransactionId = consumerRequestConversation.transactionId;

        // LPAnalytics.ConsumerAction.trackRequestConversation
        LPAuthenticationParams authParams = mController.mAccountsController.getLPAuthenticationParams(mBrandId);
        // A missing auth params object only skips analytics; the serialized body is still returned
        // and sent.
        if (authParams != null) {
            LPAuthenticationType authType = authParams.getAuthType();
            String localeCode = LocaleUtils.getInstance().getLocaleCode();
            LPAnalytics.ConsumerAction.INSTANCE.trackRequestConversation(
                    authType,
                    localeCode,
                    consumerRequestConversation.isOutBoundCampaignConversation,
                    consumerRequestConversation.isProactiveRichContent,
                    mTransactionId
            );
        } else {
            LogStringUtils.appendStringAndLog(new StringBuilder("getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: "), mBrandId, LPLog.INSTANCE, "NewConversationRequest");
        }
        return stringBody;
    }

    @Override
    public String getRequestName() {
        return "NewConversationRequest";
    }

    @Override
    public BaseResponseHandler<RequestConversation.Response, NewConversationRequest> getResponseHandler() {
        return new BaseResponseHandler<RequestConversation.Response, NewConversationRequest>() {

            @Override
            public boolean handle(RequestConversation.Response responseBody) {
                // The conversation id is read before the code check, so it is passed to the event
                // on failure as well.
                final String conversationId = responseBody.getBody().conversationId;
                // Success is any 2xx code: 201 takes this branch, while 300 or 400 take the
                // failure branch; neither branch changes local conversation state, and both return
                // true.
                if (responseBody.code >= HttpURLConnection.HTTP_OK && responseBody.code < HttpURLConnection.HTTP_MULT_CHOICE) {
                    LogStringUtils.appendIntAndLog(new StringBuilder("Succeeded, create conversation response code: "), responseBody.code, LPLog.INSTANCE, "NewConversationRequest");
                    logNewConversationEvent(conversationId, true, null, null);
                } else {
                        LPLog.INSTANCE.e("NewConversationRequest", ErrorCode.ERR_000000AB,
                            "Error, create conversation response code: " + responseBody.code);
                    // The failure description is the string form of the whole response body.
                    logNewConversationEvent(conversationId, false, responseBody.code, responseBody.getBody().toString());
                }
                return true;
            }

            @Override
            public RequestConversation.Response parse(JSONObject json) throws JSONException {
                return new RequestConversation.Response(json);
            }

            @Override
            public String getAPIResponseType() {
                return "cm.RequestConversationResponse";
            }

            @Override
            public BaseResponseHandler getResponseByExpectedType(String expectedType) {
                // Falls back to this handler when no handler is supplied for the incoming type.
                BaseResponseHandler baseResponseHandler = getSupportedResponseHandler(expectedType);

                if (baseResponseHandler != null) {
                    return baseResponseHandler;
                }

                return this;
            }

            @Override
            public BaseResponseHandler getSupportedResponseHandler(String responseTypeStr) {
                // A string response may arrive instead of the expected response type
                if (TextUtils.equals(responseTypeStr, "StringResponse")) {
                    return new BaseResponseHandler<ReqBody.StringResp, NewConversationRequest>() {
                        @Override
                        public boolean handle(ReqBody.StringResp responseBody) {
                            LPLog.INSTANCE.i("NewConversationRequest", "Received String response (" + responseBody.code + ").");

                            // Codes of 400 and above fail the temporary conversation and count as
                            // handled; a code such as 200 or 302 returns false and leaves local
                            // state untouched.
                            if (responseBody.code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                                //Changing all messages to error state
                                LPLog.INSTANCE.e("NewConversationRequest", ErrorCode.ERR_000000AD,
                                        "Bad response (" + responseBody.code + ") for newConversationRequest, Changing all messages of this conversation to error state\n" +
                                                                             "String response: " + LPLog.INSTANCE.mask(responseBody));
                                failConversationAnsMessages();
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public ReqBody.StringResp parse(JSONObject json) throws JSONException {
                            return new ReqBody.StringResp(json);
                        }

                        @Override
                        public String getAPIResponseType() {
                            return "StringResponse";
                        }
                    };
                }

                // Any other response type is resolved by the base class.
                return super.getSupportedResponseHandler(responseTypeStr);
            }

            @Override
            public void giveUp() {
                // The base give-up runs first; the temporary conversation is failed only if no
                // real conversation has replaced it yet.
                super.giveUp();
                //Changing all messages from getting conversation to error state
                if (isConversationWaitingForResponse()) {
                    LPLog.INSTANCE.e("NewConversationRequest", ErrorCode.ERR_000000AC,
                            getRequestId() + ": Request lost (socket closed) for newConversationRequest, Changing all messages of this conversation to error state");
                    failConversationAnsMessages();
                }
            }
        };
    }
}
