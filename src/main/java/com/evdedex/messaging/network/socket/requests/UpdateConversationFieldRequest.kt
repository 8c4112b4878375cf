/*
 * Sends a conversation-field update over the socket and passes the result to an optional callback.
 * getData wraps the conversation id, the fixed "ParticipantsChange" type and the field list. The
 * handler returned by getResponseHandler checks the response code and calls onError or onSuccess.
 * setResponseCallBack has to run before the response arrives, or the handler only logs.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.ReqBody
import com.evdedex.api.request.UpdateConversationField
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.messaging.model.ConversationField
import org.json.JSONObject
import java.net.HttpURLConnection

class UpdateConversationFieldRequest(socketUrl: String, private val conversationId: String, private val conversationFieldList: ArrayList<ConversationField>): BaseAMSSocketRequest<ReqBody.StringResp, UpdateConversationFieldRequest>(socketUrl) {

    private val TAG = "UpdateConversationFieldRequest"
    /**
     * Stays null until setResponseCallBack is called; the handler reads it only when the response
     * is handled.
     */
    private var callback: ICallback<String,Throwable>? = null

    override fun getData(): String = UpdateConversationField(conversationId, "ParticipantsChange", conversationFieldList).toJsonString(
        requestId
    )

    override fun getResponseHandler(): BaseResponseHandler<ReqBody.StringResp, UpdateConversationFieldRequest> {
        return object : BaseResponseHandler<ReqBody.StringResp, UpdateConversationFieldRequest>() {

            /**
             * resp!! throws if parsing gave null. Codes above 201, such as 404, fail, anything up
             * to 201 succeeds, and both branches return true.
             */
            override fun handle(resp: ReqBody.StringResp?) = if (resp!!.code > HttpURLConnection.HTTP_CREATED) {
                LPLog.w(TAG, "Received bad response ( ${resp.code} ).")
                callback?.onError(Exception("Failed to update conversation field, response: $resp"))
                true
            } else {
                LPLog.d(TAG, "Successfully updated conversation fields: $resp")
                callback?.onSuccess(resp.getBody())
                true
            }

            override fun parse(json: JSONObject?): ReqBody.StringResp = ReqBody.StringResp(json)

            /**
             * No API response type name is declared for this handler.
             */
            override fun getAPIResponseType(): String? = null
        }
    }

    /**
     * The request name is the same string as the log tag.
     */
    override fun getRequestName(): String = TAG
    fun setResponseCallBack(callBack: ICallback<String,Throwable>) {
        callback = callBack
    }
}
