package com.evdedex.infra.controller

import android.content.Context
import android.util.Base64
import com.evdedex.infra.Infra
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.utils.EncryptionVersion
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts the SDK's stored texts. VERSION_1 is AES-GCM under a key made once per
 * installation and kept in the app's private preferences; the result is Base64 of IV + cipher text.
 * A value that was never encrypted (it does not decrypt) is returned as it is.
 */
object DBEncryptionHelper {

    private const val TAG = "DBEncryptionHelper"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private val cipherWrapperFactory = CipherWrapperFactory()

    private val key: SecretKeySpec by lazy {
        val prefs = Infra.instance.applicationContext.getSharedPreferences("lp_encryption_pref", Context.MODE_PRIVATE)
        val stored = prefs.getString("key", null)
        val bytes = if (stored != null) Base64.decode(stored, Base64.NO_WRAP) else ByteArray(32).also {
            SecureRandom().nextBytes(it)
            prefs.edit().putString("key", Base64.encodeToString(it, Base64.NO_WRAP)).apply()
        }
        SecretKeySpec(bytes, "AES")
    }

    @JvmStatic
    fun encrypt(version: EncryptionVersion, text: String?): String? {
        if (text == null || version == EncryptionVersion.NONE) return text
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = cipherWrapperFactory.createCipherWrapper(TRANSFORMATION, Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))!!
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(version: EncryptionVersion, text: String?): String? {
        if (text.isNullOrEmpty() || version == EncryptionVersion.NONE) return text
        return try {
            val bytes = Base64.decode(text, Base64.NO_WRAP)
            val cipher = cipherWrapperFactory.createCipherWrapper(TRANSFORMATION, Cipher.DECRYPT_MODE, key,
                GCMParameterSpec(128, bytes, 0, IV_SIZE))!!
            String(cipher.doFinal(bytes.copyOfRange(IV_SIZE, bytes.size)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            LPLog.d(TAG, "Not an encrypted value; kept as it is")
            text
        }
    }
}
