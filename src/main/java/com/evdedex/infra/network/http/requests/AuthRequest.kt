/*
 * Builds a JSON body from the credentials, POSTs it through HttpHandler and turns the answer into
 * a Consumer or an AuthError for callback. authenticate returns at once, and callback runs later
 * on an OkHttp thread. cancelAuth only silences the outcome: the HTTP call still completes.
 */
package com.evdedex.infra.network.http.requests

import android.content.Context
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.model.types.AuthFailureReason
import com.evdedex.infra.network.http.HttpException
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.isTokenExpired
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.utils.TokenUtils
import org.json.JSONObject

/**
 * Exchanges the consumer's credentials (the host app's JWT for AUTH, or an auth code) for the
 * SDK's own token at the brand's identity service; the token's "sub" is the consumer id.
 */
class AuthRequest(
    private val context: Context,
    private val brandId: String,
    private val userId: String?,
    private val authParams: LPAuthenticationParams?,
    private val authCode: String?,
    private val scopes: List<String>?,
    private val redirectUri: String?,
    private val clientId: String?,
    private val isRefresh: Boolean,
    private val callback: AuthCallBack
) {
    /**
     * Set from the caller's thread and read on OkHttp's, so volatile makes the change visible
     * there.
     */
    @Volatile
    private var cancelled = false

    fun authenticate() {
        val body = JSONObject()
        // Only the AUTH type sends jwt, authCode and redirectUri. The explicit authCode and
        // redirectUri win over the ones in authParams, and empty values are left out.
        if (authParams?.authType == LPAuthenticationType.AUTH) {
            authParams.hostAppJWT?.let { body.put("jwt", it) }
            (authCode ?: authParams.authKey)?.takeIf { it.isNotEmpty() }?.let { body.put("authCode", it) }
            (redirectUri ?: authParams.hostAppRedirectUri)?.takeIf { it.isNotEmpty() }?.let { body.put("redirectUri", it) }
        }
        userId?.let { body.put("userId", it) }
        clientId?.let { body.put("clientId", it) }
        // Scopes go as one space-separated string, e.g. [openid, profile] becomes "openid
        // profile".
        scopes?.let { body.put("scopes", it.joinToString(" ")) }
        body.put("refresh", isRefresh)
        val request = HttpPostRequest(Infra.httpUrl(Infra.getServerDomain(), "/api/account/$brandId/authenticate"))
        request.setBody(body)
        request.setCertificatePinningKeys(authParams?.certificatePinningKeys)
        request.setCallback(object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                if (cancelled) return
                // A body that isn't JSON, or has no token string, gives null. It is reported below
                // as UNKNOWN with status 200, since the HTTP call itself succeeded.
                val token = runCatching { JSONObject(value ?: "").getString("token") }.getOrNull()
                if (token.isNullOrEmpty()) {
                    callback.onAuthFailed(AuthError(AuthFailureReason.UNKNOWN, Exception("No token in the answer"), 200))
                    return
                }
                callback.onAuthSuccess(Consumer(authParams, brandId, TokenUtils.getConsumerUserId(token),
                    TokenUtils.getOriginalConsumerIdFromJWT(token), token))
            }

            override fun onError(error: Exception) {
                if (cancelled) return
                LPLog.w(TAG, "Authentication failed: $error")
                val code = (error as? HttpException)?.code ?: -1
                // Order matters: an error isTokenExpired accepts is TOKEN_EXPIRED whatever its
                // status. Any non-HTTP error, such as a timeout or a pin mismatch, has code -1 and
                // means NETWORK. For example, HttpException 500 gives UNKNOWN with status 500.
                val reason = when {
                    error.isTokenExpired() -> AuthFailureReason.TOKEN_EXPIRED
                    code == 401 || code == 403 -> AuthFailureReason.INVALID_CREDENTIALS
                    code == -1 -> AuthFailureReason.NETWORK
                    else -> AuthFailureReason.UNKNOWN
                }
                callback.onAuthFailed(AuthError(reason, error, code))
            }
        })
        HttpHandler.execute(request)
    }

    /**
     * Both callbacks return early once this is set, so the caller hears nothing after cancelling.
     */
    fun cancelAuth() {
        cancelled = true
    }

    companion object {
        private const val TAG = "AuthRequest"
    }
}
