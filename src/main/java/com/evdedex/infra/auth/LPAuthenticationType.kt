/*
 * Names three authentication types, each tied to an integer stored value. A SparseArray built once
 * in the companion gives the reverse lookup.
 */
package com.evdedex.infra.auth

import android.util.SparseArray

/**
 * Helper enum that holds information regarding [EvdeDex] authentication type
 */
enum class LPAuthenticationType (val storageVal: Int) {
    SIGN_UP(0),
    UN_AUTH(1),
    AUTH(2);

    companion object {
        private val storageValMap = SparseArray<LPAuthenticationType>(values().size)

        init {
            for (type in values()) {
                storageValMap.put(type.storageVal, type)
            }
        }

        /**
         * Returns null for any value other than 0, 1 or 2; for example, fromStorageVal(5) gives
         * null.
         */
        fun fromStorageVal(storageVal: Int) : LPAuthenticationType? {
            return storageValMap.get(storageVal)
        }
    }
}
