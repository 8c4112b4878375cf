/*
 * Creates CipherWrappers that have already run init, so callers get a ready cipher. The overload
 * without a parameter spec leads to the two-argument Cipher.init.
 */
package com.evdedex.infra.controller

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

open class CipherWrapperFactory {


    open fun createCipherWrapper(transformation: String,  opmode: Int, key: Key?, mParams: AlgorithmParameterSpec?) : CipherWrapper?{
        return CipherWrapper(transformation, opmode, key, mParams).init()
    }

    open fun createCipherWrapper(transformation: String,  opmode: Int, key: Key?) : CipherWrapper?{
        return CipherWrapper(transformation, opmode, key).init()
    }
}
