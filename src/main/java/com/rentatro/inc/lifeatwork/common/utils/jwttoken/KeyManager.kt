/*
 * Keeps one AES key for encrypting preference values. generateKey makes a random 256-bit key and
 * stores it Base64-encoded in its own private preferences file. getKey rebuilds the key from that
 * string, and because it calls generateKey first, callers need no set-up call and get the same key
 * on every call once it is stored.
 */
package com.rentatro.inc.lifeatwork.common.utils.jwttoken

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.rentatro.inc.lifeatwork.LifeAtWorkApplication
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Owns the AES key that protects the encrypted preference values. The key is kept in its own
 * private preferences file, apart from the values it protects.
 */
class KeyManager {

    /**
     * Creates the key once; an existing key is kept, since values encrypted with it could not be
     * read any more.
     */
    fun generateKey() {
        val preferences = getPreferences()
        if (preferences.contains(KEY_ALIAS)) return
        val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM)
        keyGenerator.init(KEY_SIZE)
        val key = keyGenerator.generateKey()
        // commit, not apply: nothing may be encrypted with a key that is not yet stored.
        preferences.edit()
            .putString(KEY_ALIAS, Base64.encodeToString(key.encoded, Base64.NO_WRAP))
            .commit()
    }

    /**
     * The stored key, generated first if it does not exist yet.
     */
    fun getKey(): SecretKey {
        generateKey()
        // The key is read back from the stored string rather than cached in a field, so every call
        // rebuilds it from the same bytes.
        val encodedKey = getPreferences().getString(KEY_ALIAS, null)
        return SecretKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP), KEY_ALGORITHM)
    }

    private fun getPreferences(): SharedPreferences {
        return LifeAtWorkApplication.appContext
            .getSharedPreferences(KEY_PREF_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val KEY_PREF_NAME = "MobiKeys"
        private const val KEY_ALIAS = "prefEncryptionKey"
        private const val KEY_ALGORITHM = "AES"
        /**
         * Key length in bits: 32 bytes, which Base64 without line breaks turns into a 44-character
         * string.
         */
        private const val KEY_SIZE = 256
    }
}
