/*
 * execute builds the token with createToken, saves it through SharedPrefHelper.saveEncryptedString
 * and reports the outcome. createToken reads the identifiers and the device key from those same
 * preferences, so it can succeed only after they are stored. The JSON header and payload are each
 * base64url-encoded by encode, joined with a dot and signed with HMAC-SHA256.
 */
package com.rentatro.inc.lifeatwork.common.utils.jwttoken

import android.content.Context
import android.util.Base64
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefConstants
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils
import org.json.JSONObject
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the JWT sent as Authorization header: an HS256 token signed with the device key received
 * at registration, naming the device and client. It is stored encrypted under "JwtTokenss" and
 * the callback is told whether that worked.
 */
class GenerateJwtToken(
    private val context: Context,
    private val callBack: GeneratedJwtTokenCallBack?
) {

    interface GeneratedJwtTokenCallBack {
        fun generatedJwt(isGenerated: Boolean)
    }

    fun execute() {
        // Any exception, whether from reading preferences, signing or saving, is caught, logged
        // and turned into false; nothing is thrown to the caller.
        val isGenerated = try {
            val sharedPrefHelper = SharedPrefHelper(context)
            sharedPrefHelper.saveEncryptedString(JWT_PREF_KEY, createToken(sharedPrefHelper))
            true
        } catch (e: Exception) {
            LogUtils.e(tag, "JWT not generated: ${e.localizedMessage}")
            false
        }
        // The callback is optional and runs directly on the thread that called execute.
        callBack?.generatedJwt(isGenerated)
    }

    /**
     * Fails when no device key is stored yet, i.e. before registration.
     */
    private fun createToken(sharedPrefHelper: SharedPrefHelper): String {
        // JWT times are in seconds, so 1000000 ms gives iat 1000 and exp 1600, ten minutes later.
        val issuedAt = System.currentTimeMillis() / 1000
        val header = JSONObject()
            .put("alg", "HS256")
            .put("typ", "JWT")
        // muid is read decrypted while devid, clintname and clientId are plain strings. jti is a
        // random UUID, so two tokens made in the same second still differ.
        val payload = JSONObject()
            .put("muid", sharedPrefHelper.getDecryptedString(SharedPrefConstants.muid))
            .put("devid", sharedPrefHelper.getString("devid"))
            .put("client", sharedPrefHelper.getString("clintname"))
            .put("clientId", sharedPrefHelper.getString("clientId"))
            .put("iat", issuedAt)
            .put("exp", issuedAt + VALIDITY_SECONDS)
            .put("jti", UUID.randomUUID().toString())
        // The signing input is the two encoded parts joined by a dot, which is exactly the text
        // before the signature.
        val unsignedToken = encode(header.toString().toByteArray()) + "." +
                encode(payload.toString().toByteArray())
        val mac = Mac.getInstance(SIGNING_ALGORITHM)
        // The key is the UTF-8 bytes of the decrypted devkey string.
        mac.init(SecretKeySpec(sharedPrefHelper.getDecryptedString("devkey").toByteArray(), SIGNING_ALGORITHM))
        return unsignedToken + "." + encode(mac.doFinal(unsignedToken.toByteArray()))
    }

    private fun encode(bytes: ByteArray): String {
        // Uses the URL-safe alphabet with no = padding and no line breaks, as JWT parts need.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    companion object {
        private val tag: String = GenerateJwtToken::class.java.simpleName
        private const val JWT_PREF_KEY = "JwtTokenss"
        private const val SIGNING_ALGORITHM = "HmacSHA256"
        /**
         * The token's lifetime in seconds, which is ten minutes.
         */
        private const val VALIDITY_SECONDS = 600L
    }
}
