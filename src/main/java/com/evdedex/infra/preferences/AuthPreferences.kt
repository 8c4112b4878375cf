/*
 * Stores per-brand authentication state in one private SharedPreferences file, with each key name
 * suffixed by the brand id through `buildKey`. Every string value goes through
 * `DBEncryptionHelper` version 1 encryption on write and decryption on read. `setCachedConsumer`
 * writes or removes a brand's consumer fields in one edit. `getCachedConsumer` rebuilds a
 * `Consumer` from those same keys. One instance is shared through `getInstance`.
 */
package com.evdedex.infra.preferences

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.utils.EncryptionVersion

class AuthPreferences private constructor(context: Context) {
    companion object {
        /**
         * Holds the single instance; once it exists, the Context passed to later `getInstance`
         * calls is not used.
         */
        private var instance: AuthPreferences? = null
        private const val PREF_NAME = "lp_auth_shared_pref"
        fun getInstance(context: Context): AuthPreferences {
            return instance ?: AuthPreferences(context).also { instance = it }
        }
    }

    /**
     * Base key names; each is combined with a brand id before use, so the same name holds separate
     * values per brand.
     */
    object Keys {
        const val UN_AUTHENTICATED_TOKEN = "account_un_auth_token"
        const val CONSUMER_ID = "consumer_id"
        const val ORIGINAL_CONSUMER_ID = "original_consumer_id"
        const val AUTH_TOKEN = "lp_token"
        const val AUTH_TYPE = "auth_type"
        const val CURRENT_AUTH_TYPE = "current_auth_type"
        const val AUTH_KEY = "auth_key"
        const val HOST_APP_JWT = "host_app_jwt"
        const val HOST_APP_REDIRECT_URI = "host_app_redirect_uri"
        const val CERTIFICATE_PINNING_KEYS = "pinning_keys"
    }

    private var preferences: SharedPreferences? = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * For name "auth_key" and brandId "123" the key is "auth_key$$123"; a null brandId yields
     * "auth_key$$null" through Kotlin string templating.
     */
    private fun buildKey(name: String, brandId: String?) = "$name\$\$$brandId"

    /**
     * Clears the whole file, so the keys of every brand are removed, not just one.
     */
    fun clearAll() {
        LPLog.d("AuthPreferences", "clearAll: Clearing all data of Auth preferences")
        preferences?.edit()?.clear()?.apply()
    }

    /**
     * A missing key returns `defaultValue` from `getString`, and that value is then passed through
     * `decrypt` like a stored one.
     */
    fun getUnAuthToken(brandId: String?, defaultValue: String?): String? {
        return DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1,
            preferences?.getString(buildKey(Keys.UN_AUTHENTICATED_TOKEN, brandId), defaultValue))
    }

    /**
     * The token is encrypted before storing; `apply` updates memory at once and writes to disk in
     * the background.
     */
    fun setUnAuthToken(brandId: String?, token: String?) {
        preferences?.edit()?.putString(buildKey(Keys.UN_AUTHENTICATED_TOKEN, brandId),
            DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, token))?.apply()
    }

    fun getAuthToken(brandId: String?, defaultValue: String?): String? {
        return DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1,
            preferences?.getString(buildKey(Keys.AUTH_TOKEN, brandId), defaultValue))
    }

    fun setAuthToken(brandId: String?, token: String?) {
        preferences?.edit()?.putString(buildKey(Keys.AUTH_TOKEN, brandId),
            DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, token))?.apply()
    }

    /**
     * A null or blank brandId returns null at once, so none of the keys below are read.
     */
    fun getCachedConsumer(brandId: String?): Consumer? {
        if (brandId.isNullOrBlank()) return null

        // Authentication params are rebuilt only when an AUTH_TYPE entry exists for the brand;
        // otherwise the returned Consumer carries null params.
        val lpAuthenticationParams = if (preferences?.contains(buildKey(Keys.AUTH_TYPE, brandId)) == true){
            LPAuthenticationParams(
                    LPAuthenticationType.fromStorageVal(preferences?.getInt(buildKey(Keys.AUTH_TYPE, brandId),
                    LPAuthenticationType.SIGN_UP.storageVal) ?: LPAuthenticationType.SIGN_UP.storageVal)
            ).apply {
                authKey = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(Keys.AUTH_KEY, brandId), ""))
                hostAppJWT = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(Keys.HOST_APP_JWT, brandId), ""))
                hostAppRedirectUri = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(Keys.HOST_APP_REDIRECT_URI, brandId), ""))
                // Each pinning key is decrypted on its own, matching `setCachedConsumer`, which
                // encrypts every set element separately.
                preferences?.getStringSet(buildKey(Keys.CERTIFICATE_PINNING_KEYS, brandId), emptySet())?.forEach { encryptedKey ->
                    addCertificatePinningKey(DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, encryptedKey))
                }
            }
        } else {
            null
        }

        // `orEmpty` turns a null decrypt result into an empty string, so the emptiness checks
        // below cover both absent and undecryptable values.
        val consumerId = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(Keys.CONSUMER_ID, brandId), "")).orEmpty()
        val orgConsumerId = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(Keys.ORIGINAL_CONSUMER_ID, brandId), "")).orEmpty()
        val lpToken = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(Keys.AUTH_TOKEN, brandId), "")).orEmpty()

        // Both consumerId and lpToken must be non-empty; orgConsumerId may be empty and is still
        // passed through.
        return if (consumerId.isNotEmpty() && lpToken.isNotEmpty()) {
            Consumer(lpAuthenticationParams, brandId, consumerId, orgConsumerId, lpToken)
        } else {
            // When either required value is missing, the entire preferences file is wiped for all
            // brands before returning null.
            clearAll()
            null
        }
    }

    /**
     * A non-null consumer writes its fields for brandId, and a null consumer removes them. All
     * edits share one editor and are committed by the single trailing `apply`.
     */
    fun setCachedConsumer(brandId: String, consumer: Consumer?) {
        preferences?.edit()?.apply {
            consumer?.let { curConsumer ->
                putString(buildKey(Keys.CONSUMER_ID, brandId), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, curConsumer.consumerId))
                    ?.putString(buildKey(Keys.ORIGINAL_CONSUMER_ID, brandId), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, curConsumer.originalConsumerId))
                    ?.putString(buildKey(Keys.AUTH_TOKEN, brandId), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, curConsumer.lpToken))
                // Auth-type, key, JWT, redirect URI and pinning entries are written only when the
                // consumer has params; otherwise the brand's earlier values for those keys are
                // left as they were.
                curConsumer.lpAuthenticationParams?.let { curAuthParams ->
                    putInt(buildKey(Keys.AUTH_TYPE, brandId), curAuthParams.authType.storageVal)
                            ?.putInt(buildKey(Keys.CURRENT_AUTH_TYPE, brandId), curAuthParams.authType.storageVal)
                            ?.putString(buildKey(Keys.AUTH_KEY, brandId), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, curAuthParams.authKey))
                            ?.putString(buildKey(Keys.HOST_APP_JWT, brandId), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, curAuthParams.hostAppJWT))
                            ?.putString(buildKey(Keys.HOST_APP_REDIRECT_URI, brandId), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, curAuthParams.hostAppRedirectUri))
                    // A new set of encrypted elements is stored; as a HashSet, it does not keep
                    // the order of the original keys.
                    putStringSet(buildKey(Keys.CERTIFICATE_PINNING_KEYS, brandId), HashSet<String>().apply {
                        curAuthParams.certificatePinningKeys.forEach { key ->
                            add(DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, key))
                        }
                    })
                }
            } ?: run {
                // CURRENT_AUTH_TYPE is not in this removal list, so `getCurrentAuthType` keeps
                // returning the last written type for the brand.
                remove(buildKey(Keys.CONSUMER_ID, brandId))
                        .remove(buildKey(Keys.ORIGINAL_CONSUMER_ID, brandId))
                        .remove(buildKey(Keys.AUTH_TOKEN, brandId))
                        .remove(buildKey(Keys.AUTH_TYPE, brandId))
                        .remove(buildKey(Keys.AUTH_KEY, brandId))
                        .remove(buildKey(Keys.HOST_APP_JWT, brandId))
                        .remove(buildKey(Keys.HOST_APP_REDIRECT_URI, brandId))
                        .remove(buildKey(Keys.CERTIFICATE_PINNING_KEYS, brandId))
            }
        }?.apply()
    }

    /**
     * Falls back to SIGN_UP when the key is absent, `preferences` is null, or `fromStorageVal`
     * returns null for the stored number.
     */
    fun getCurrentAuthType(brandId: String?): LPAuthenticationType {
        return LPAuthenticationType.fromStorageVal(
            preferences?.getInt(buildKey(Keys.CURRENT_AUTH_TYPE, brandId),
                LPAuthenticationType.SIGN_UP.storageVal) ?: LPAuthenticationType.SIGN_UP.storageVal) ?: LPAuthenticationType.SIGN_UP
    }
}
