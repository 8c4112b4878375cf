/*
 * Wraps a javax.crypto Cipher built from the transformation, mode, key and optional parameter spec
 * given at construction. init() must run before any other method: it creates the Cipher only if
 * none is set, then initializes it with or without the parameter spec. Both streams and doFinal
 * then work through that same cipher.
 */
package com.evdedex.infra.controller

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

open class CipherWrapper {

    private var transformation:String=""
    private var opmode:Int=0
    private var key:Key?=null

    /**
     * Lateinit: calling doFinal, iv or either stream method before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cipher: Cipher

    private var mParams: AlgorithmParameterSpec? = null

    constructor(transformation: String, opmode: Int, key: Key?, mParams: AlgorithmParameterSpec?){
        this.transformation=transformation
        this.opmode=opmode
        this.key=key
        this.mParams=mParams

    }

    /**
     * Leaves mParams null, so init uses the two-argument Cipher.init.
     */
    constructor(transformation: String, opmode: Int, key: Key?){
        this.transformation=transformation
        this.opmode=opmode
        this.key=key

    }

    /**
     * The input is Base64-decoded with DEFAULT flags before it is streamed through the cipher.
     */
    open fun createCipherInputStream(encryptedKey: String) : CipherInputStream? =
            CipherInputStream(ByteArrayInputStream(Base64.decode(encryptedKey, Base64.DEFAULT)), cipher)

    open fun createCipherOutputStream(byteArrayOutputStream: ByteArrayOutputStream) : CipherOutputStream? =
            CipherOutputStream(byteArrayOutputStream, cipher)

    open fun doFinal(data: ByteArray?) : ByteArray{
        return cipher.doFinal(data)
    }
     open fun init() : CipherWrapper? {
         // A cipher already set is reused, so a repeated init only re-initializes it.
         if (!::cipher.isInitialized){
        cipher = Cipher.getInstance(transformation)

         }
         if (mParams != null){
            cipher.init(opmode, key, mParams)
         }else{
            cipher.init(opmode, key)
         }

         return this
     }

    open fun iv() : ByteArray = cipher.iv

}
