/*
 * Builds the "ms.SubscribeMessagingEvents" request. toJson fills the inherited body with the
 * dialog and conversation ids, adds fromSeq only when it is given, and nests that body under
 * "body" in the outgoing JSON. The nested Response keeps the raw reply object.
 */
package com.evdedex.api.request

import com.evdedex.api.response.AbstractResponse

import org.json.JSONException
import org.json.JSONObject

class SubscribeMessagingEvents(private val conversationId: String, private val dialogId: String, private val fromSeq: Int?) :
    AbstractRequest() {
    private val requestType: String = "ms.SubscribeMessagingEvents"
    override fun getMessageType(): String {
        return requestType
    }


    //   {
//   "dialogId":"f3ea9fb0-9a01-4bc9-9f53-5c73473e683f",
//   "conversationId":"c00f6968-4320-4dfc-9760-3183df171544"
//}
    @Throws(JSONException::class)
    override fun toJson(json: JSONObject?) {
        body?.put("dialogId", dialogId)
        body?.put("conversationId", conversationId)
        // When fromSeq is null the key is left out rather than sent as null; fromSeq = 42 adds
        // "fromSeq":42.
        if (fromSeq != null) {
            body?.put("fromSeq", fromSeq)
        }

        json?.put("body", body)
    }

    class Response constructor(obj: JSONObject) : AbstractResponse<Unit>(obj) {
        var obj: JSONObject = obj
            private set
    }
}
