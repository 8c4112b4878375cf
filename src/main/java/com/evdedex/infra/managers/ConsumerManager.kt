package com.evdedex.infra.managers

import android.content.Context

import com.evdedex.infra.ForegroundService
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.model.types.AuthFailureReason
import com.evdedex.infra.network.http.requests.AuthRequest
import com.evdedex.infra.preferences.AuthPreferences

import java.net.HttpURLConnection
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds one brand's auth state and active consumer, and fans each state change out to subscribers
 * and pending callbacks. Pending callbacks are cleared after each success, failure, switch or
 * expiration, so each one fires at most once.
 */
internal open class ConsumerManager(
    private val appContext: Context,
    private val brandId: String
) {

    private val authPrefs = AuthPreferences.getInstance(appContext)

    /**
     * Backed by ConcurrentHashMap so iteration does not throw if a listener is added from another
     * thread during a notification.
     */
    private val callbacks = Collections.newSetFromMap<AuthCallBack>(ConcurrentHashMap())
    private val subscriptions = Collections.newSetFromMap<AuthStateSubscription>(ConcurrentHashMap())

    private var authState: AuthState = AuthState.NOT_AUTHENTICATED
    private var activeConsumer: Consumer? = null

    private var activeRequest: AuthRequest? = null
    private var mostRecentError: AuthError? = null

    private val isTokenExpirationHandled = AtomicBoolean(false)

    enum class AuthState {
        NOT_AUTHENTICATED,
        AUTH_IN_PROGRESS,
        AUTHENTICATED,
        AUTH_FAILED,
        EXPIRED
    }

    init {
        // With an empty brandId there is no cache lookup, and the manager starts with no consumer.
        if (brandId.isNotEmpty()) {
            // Pull a previously authenticated consumer from preferences, if one exists
            activeConsumer = authPrefs.getCachedConsumer(brandId)
        }
    }

    /******
     * Begin public functions
     *******/

    // Synchronized so that concurrent logins do not interleave
    @Synchronized
    fun login(
        authParams: LPAuthenticationParams?, userId: String?, authCode: String?, scopes: List<String>?,
        redirectUri: String?, clientId: String?, isRefresh: Boolean, mCallback: AuthCallBack?
    ) {

        // Using an authentication request for state protection of multiple auth
        // requests, reconnections, etc.
        activeRequest?.let {
            // Cancels any request still in flight so a stale result cannot overwrite the state of
            // this newer login.
            it.cancelAuth()
            activeRequest = null
        }

        // Captured before the change so subscribers are told the real transition into
        // AUTH_IN_PROGRESS.
        val oldAuthState = this.authState

        this.authState = AuthState.AUTH_IN_PROGRESS

        mCallback?.let {
            // Held until the next success, failure, switch or expiration, then cleared. A login
            // without a callback still gets notified through subscriptions.
            callbacks.add(it)
        }

        val authCallBack = object : AuthCallBack {
            override fun onAuthFailed(error: AuthError) {
                handleAuthFailure(error, authParams)
            }

            override fun onAuthSuccess(consumer: Consumer) {
                synchronized(this@ConsumerManager) {
                    // A result for a different, non-empty consumer id than the one held is treated
                    // as a consumer switch rather than a plain success.
                    if (activeConsumer == null || activeConsumer?.consumerId.isNullOrEmpty() || activeConsumer == consumer) {
                        handleAuthSuccessful(consumer)
                    } else {
                        handleConsumerChange(consumer)
                    }
                }
            }

            override fun onConsumerSwitch(oldConsumer: Consumer, newConsumer: Consumer) {
                // Not used here.
            }
        }

        val request = AuthRequest(
            appContext,
            brandId,
            userId,
            authParams,
            authCode,
            scopes,
            redirectUri,
            clientId,
            isRefresh,
            authCallBack
        )

        // Make authentication request here:
        request.authenticate()

        // Assigned only after authenticate() is called, so a result delivered synchronously runs
        // before this request is recorded as active.
        activeRequest = request

        // Fire subscriptions with the state change
        subscriptions.forEach {
            // The consumer has not changed yet, so the same value is passed as both old and new.
            it.onAuthStateChanged(
                oldAuthState,
                this.authState,
                activeConsumer,
                activeConsumer
            )
        }
    }

    @Synchronized
    fun resetAuthState() {
        this.authState = AuthState.NOT_AUTHENTICATED
    }

    @Synchronized
    fun setIsAuthenticated() {
        this.authState = AuthState.AUTHENTICATED
    }

    @Synchronized
    fun isAuthenticated(): Boolean {
        // Both checks are needed because the state can be set to AUTHENTICATED without any
        // consumer being present.
        return authState == AuthState.AUTHENTICATED && activeConsumer != null
    }

    @Synchronized
    open fun getActiveConsumer(): Consumer? {
        return activeConsumer
    }

    @Synchronized
    open fun hasActiveConsumer(): Boolean {
        return activeConsumer != null
    }

    fun getCurrentConsumerAuthType(brandId: String): LPAuthenticationType {
        return authPrefs.getCurrentAuthType(brandId)
    }

    // Runs the block only once per expiration until the next auth result resets the flag
    fun handleTokenExpiration(exception: Exception, block: () -> Unit) {
        // Only the first expiration since the last auth result runs the block. The subscriber and
        // callback notifications below still run on every call.
        if (isTokenExpirationHandled.compareAndSet(false, true)) {
            block.invoke()
        }
        synchronized(this@ConsumerManager) {
            val oldAuthState = this.authState
            val oldConsumer = this.activeConsumer

            // Fire subscriptions with the state change
            subscriptions.forEach {
                it.onAuthStateChanged(
                    oldAuthState,
                    AuthState.EXPIRED,
                    oldConsumer,
                    null
                )
            }
            // Fire all callbacks for the failure and clear them out
            callbacks.forEach {
                it.onAuthFailed(
                    AuthError(
                        AuthFailureReason.TOKEN_EXPIRED,
                        exception,
                        HttpURLConnection.HTTP_UNAUTHORIZED
                    )
                )
            }
            callbacks.clear()
        }

    }

    @Synchronized
    open fun subscribeToAuthStateChanges(subscription: AuthStateSubscription) {
        subscriptions.add(subscription)
    }

    @Synchronized
    fun unsubscribeFromAuthStateChanges(subscription: AuthStateSubscription): Boolean {
        return subscriptions.remove(subscription)
    }

    /********
     * Begin private auth functions
     ********/

    // Resolve what action to take based on the Authentication's event change
    private fun handleAuthFailure(
        mostRecentError: AuthError,
        authParams: LPAuthenticationParams?
    ) {
        LPLog.w(TAG, "Auth failed. Reason: $mostRecentError")
        // Re-arms the expiration handler so the next expiration after this result runs its block
        // again.
        isTokenExpirationHandled.set(false)

        // Lock all other actions behind a sync block, know the true state by the time iterated
        synchronized(this@ConsumerManager) {

            val oldAuthState = this.authState
            val oldConsumer = this.activeConsumer

            val authError = authParams?.let {
                val isAuth = it.authType == LPAuthenticationType.AUTH
                val hasAuthKey = !it.authKey.isNullOrBlank()
                (isAuth && hasAuthKey && mostRecentError.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
            } ?: false
            // Set failure state
            this.authState = AuthState.AUTH_FAILED

            // Preserve active consumer only on an unauthorized AUTH flow with an auth key. Otherwise, null out.
            this.activeConsumer = if (oldConsumer != null && authError) oldConsumer else null
            // Kept for the failed state. It is cleared again by the next success or consumer
            // switch.
            this.mostRecentError = mostRecentError

            // Reset our cached consumer from preferences
            authPrefs.setCachedConsumer(brandId, null)

            // Fire subscriptions with the state change
            subscriptions.forEach {
                it.onAuthStateChanged(
                    oldAuthState,
                    this.authState,
                    oldConsumer,
                    null
                )
            }
            // Fire all callbacks for the failure and clear them out
            callbacks.forEach {
                it.onAuthFailed(mostRecentError)
            }
            callbacks.clear()
        }
    }

    // Handle successful auth states based on the Authentication's event change
    private fun handleAuthSuccessful(activeConsumer: Consumer) {

        LPLog.i(TAG, "Successfully logged in " + LPLog.mask(activeConsumer))
        isTokenExpirationHandled.set(false)

        // Lock all other actions behind a sync block, know the true state by the time iterated
        synchronized(this@ConsumerManager) {

            val oldAuthState = authState
            val oldConsumer = this.activeConsumer

            // Set authentication variables & reset errors
            authState = AuthState.AUTHENTICATED
            this.activeConsumer = activeConsumer
            mostRecentError = null

            // Store consumer to preferences as well. This will be used to prime our local state upon start
            if (ForegroundService.getInstance().isBrandForeground(brandId)) {
                 // The cache is written only while the brand is in the foreground, so a background
                 // success leaves the earlier cached value in place.
                 authPrefs.setCachedConsumer(brandId, activeConsumer)
            }

            // Fire all state changes:
            subscriptions.forEach {
                it.onAuthStateChanged(
                    oldAuthState,
                    this.authState,
                    oldConsumer,
                    activeConsumer
                )
            }

            // fire callbacks and clear them:
            callbacks.forEach {
                it.onAuthSuccess(activeConsumer)
            }
            callbacks.clear()
        }
    }

    private fun handleConsumerChange(activeConsumer: Consumer) {
        LPLog.i(
            TAG,
            "Encountered unexpected consumerId; performing consumer swap from ${LPLog.mask(this.activeConsumer)} to ${LPLog.mask(activeConsumer)}."
        )
        isTokenExpirationHandled.set(false)

        synchronized(this@ConsumerManager) {
            val oldConsumer = this.activeConsumer

            authState = AuthState.AUTHENTICATED
            this.activeConsumer = activeConsumer
            mostRecentError = null

            // Store consumer to preferences as well.
            if (ForegroundService.getInstance().isBrandForeground(brandId)) {
                authPrefs.setCachedConsumer(brandId, activeConsumer)
            }

            // Fire subscriptions with the state change
            subscriptions.forEach {
                // The state stays AUTHENTICATED, so only the consumer differs in this
                // notification.
                it.onAuthStateChanged(
                    AuthState.AUTHENTICATED,
                    AuthState.AUTHENTICATED,
                    oldConsumer,
                    activeConsumer
                )
            }
            // Fire all callbacks for the consumer switch and clear them out
            callbacks.forEach {
                // The branch above rules out a null or empty-id consumer, so oldConsumer is
                // non-null here.
                it.onConsumerSwitch(oldConsumer!!, activeConsumer)
            }
            callbacks.clear()
        }
    }

    companion object {

        private const val TAG = "ConsumerManager"

        @JvmStatic
        fun getConsumerJWT(consumer: Consumer?): String? {
            var hostAppJwt: String? = null

            consumer?.run {
                lpAuthenticationParams?.run {
                    // A JWT is returned only for the AUTH type. Other types, a missing consumer,
                    // or missing params all yield null.
                    val isValidJwt = this.takeIf { it.authType == LPAuthenticationType.AUTH }
                    hostAppJwt = isValidJwt?.hostAppJWT
                }
            }

            return hostAppJwt
        }
    }
}
