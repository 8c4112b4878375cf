package com.evdedex.infra.utils

import android.text.TextUtils
import android.util.Base64
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import java.nio.charset.StandardCharsets
import org.json.JSONObject

object TokenUtils {

    private val TAG = "TokenUtils"

    /**
     * Utility method, decode jwt locally and extract the original consumer ID from the token.
     *
     * @param assertionToken - authentication token.
     * @return original consumer ID.
     */
    fun getOriginalConsumerIdFromJWT(assertionToken: String?): String {

        if (TextUtils.isEmpty(assertionToken)) {
            return ""
        }

        LPLog.d(TAG, FlowTags.LOGIN, "Getting original consumerId from jwt: ${LPLog.mask(assertionToken)}")
        // A JWT is header.payload.signature; fewer than three parts is treated as not a token.
        val parts = assertionToken?.split(".")?.toTypedArray()
        if (parts!!.size < 3) {
            return ""
        }
        try {
            // Base64.URL_SAFE is used on the payload; one that does not decode to JSON throws and
            // the method returns "".
            val body = Base64.decode(parts[1], Base64.URL_SAFE)
            val payload = String(body, StandardCharsets.UTF_8)
            val jObject = JSONObject(payload)
            // The original consumer ID sits at "sub" inside the "lp.ext" object; with no such
            // object the result is "".
            val child = jObject.optJSONObject("lp.ext")
            child?.let {
                return it.optString("sub")
            }
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_000000BA, "Exception while getting original consumer ID from JWT.", e)
        }

        return ""
    }

    /**
     * Utility method, decode jwt locally and extract the consumer user ID ("sub") from the token.
     *
     * @param assertionToken - authentication token.
     * @return consumer user ID.
     */
    fun getConsumerUserId(assertionToken: String?): String {
        if (TextUtils.isEmpty(assertionToken)) {
            return ""
        }
        LPLog.d(TAG, FlowTags.LOGIN, "getConsumerUserId: Getting original consumerId from jwt: ${LPLog.mask(assertionToken)}")
        // Same parsing as getOriginalConsumerIdFromJWT, but reads the top-level "sub".
        val parts = assertionToken?.split(".")?.toTypedArray()
        if (parts!!.size < 3) {
            return ""
        }
        try {
            val body = Base64.decode(parts[1], Base64.URL_SAFE)
            val payload = String(body, StandardCharsets.UTF_8)
            val jObject = JSONObject(payload)
            // optString returns "" when "sub" is absent.
            return jObject.optString("sub")
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_00000141, "getConsumerUserId: Exception while getting Consumer User ID.", e)
        }

        return ""
    }
}
