/*
 * Both directions get the AES key through key(), which makes and stores a 32-byte random key the
 * first time and reuses it afterwards. encrypt puts a fresh 12-byte IV in front of each cipher
 * text and decrypt splits it off the same way, so the two must agree on IV_SIZE and the 128-bit
 * tag length. Cipher objects come from one shared CipherWrapperFactory.
 */
package com.evdedex.infra.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.EncryptionVersion;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the SDK's stored texts. VERSION_1 is AES-GCM under a key made once per
 * installation and kept in the app's private preferences; the result is Base64 of IV + cipher text.
 * A value that was never encrypted (it does not decrypt) is returned as it is.
 */
public abstract class DBEncryptionHelper {

    private static final String TAG = "DBEncryptionHelper";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_SIZE = 12;
    private static final CipherWrapperFactory CIPHER_WRAPPER_FACTORY = new CipherWrapperFactory();

    /**
     * Reads the key from preferences on every call; storing and reading both use Base64 NO_WRAP,
     * and a change to either side would make earlier values undecryptable.
     */
    private static SecretKeySpec key() {
        SharedPreferences prefs = Infra.instance.getApplicationContext().getSharedPreferences("lp_encryption_pref", Context.MODE_PRIVATE);
        String stored = prefs.getString("key", null);
        byte[] bytes;
        if (stored != null) {
            bytes = Base64.decode(stored, Base64.NO_WRAP);
        } else {
            // 32 random bytes make an AES-256 key.
            bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            // apply() updates the in-memory preferences at once and writes the file in the
            // background, so the next key() call already sees this key.
            prefs.edit().putString("key", Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
        }
        return new SecretKeySpec(bytes, "AES");
    }

    public static String encrypt(EncryptionVersion version, String text) {
        if (text == null || version == EncryptionVersion.NONE) {
            return text;
        }
        try {
            byte[] iv = new byte[IV_SIZE];
            // A new random IV per call makes two encryptions of the same text differ; GCM needs an
            // IV that never repeats under one key.
            new SecureRandom().nextBytes(iv);
            CipherWrapper cipher = CIPHER_WRAPPER_FACTORY.createCipherWrapper(TRANSFORMATION, Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Example: 5 UTF-8 bytes of text give 5 + 16 tag bytes of cipher text, so result holds
            // 12 + 21 = 33 bytes before Base64.
            byte[] result = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_SIZE, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public static String decrypt(EncryptionVersion version, String text) {
        // Null, empty and NONE pass through untouched; decryption is tried only otherwise.
        if (text == null || text.isEmpty() || version == EncryptionVersion.NONE) {
            return text;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            CipherWrapper cipher = CIPHER_WRAPPER_FACTORY.createCipherWrapper(TRANSFORMATION, Cipher.DECRYPT_MODE, key(),
                    new GCMParameterSpec(128, bytes, 0, IV_SIZE));
            // The remaining bytes are cipher text plus tag; GCM checks the tag, so altered bytes
            // or plain text make doFinal throw.
            return new String(cipher.doFinal(Arrays.copyOfRange(bytes, IV_SIZE, bytes.length)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LPLog.INSTANCE.d(TAG, "Not an encrypted value; kept as it is");
            return text;
        }
    }
}
