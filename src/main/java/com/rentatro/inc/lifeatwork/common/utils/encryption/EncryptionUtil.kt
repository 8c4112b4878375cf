/*
 * encrypt and decrypt are the two halves of one format, sharing the KeyManager key, the
 * transformation and the companion's sizes. decrypt splits off the IV that encrypt put in front of
 * the cipher text.
 */
package com.rentatro.inc.lifeatwork.common.utils.encryption

import android.util.Base64
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.KeyManager
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM encryption of preference values with the key from KeyManager. The encrypted form is the
 * 12-byte IV followed by the cipher text and tag, Base64 encoded without line breaks.
 */
class EncryptionUtil {

    fun encrypt(data: ByteArray): String {
        val iv = ByteArray(IV_SIZE)
        // A fresh random IV on every call keeps GCM from reusing an IV with the same key. For
        // example, 5 bytes of data give 12 + 5 + 16 tag bytes, 33 in all, which Base64 writes as
        // 44 characters.
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, KeyManager().getKey(), GCMParameterSpec(TAG_LENGTH, iv))
        return Base64.encodeToString(iv + cipher.doFinal(data), Base64.NO_WRAP)
    }

    /**
     * Takes the Base64-decoded output of encrypt; throws if it was not made with the same key.
     */
    fun decrypt(data: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Input shorter than the IV plus the 16-byte tag, or input with altered bytes, throws
        // instead of returning.
        cipher.init(Cipher.DECRYPT_MODE, KeyManager().getKey(), GCMParameterSpec(TAG_LENGTH, data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        /**
         * The length is in bits: 128 bits is a 16-byte tag.
         */
        private const val TAG_LENGTH = 128
    }
}
