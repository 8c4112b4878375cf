/*
 * Fixes the version used for stored data at VERSION_1; @JvmStatic lets Java call it without going
 * through Companion.
 */
package com.evdedex.infra.controller

import com.evdedex.infra.utils.EncryptionVersion

/**
 * Which encryption the SDK writes its stored data with.
 */
class DBEncryptionService {
    companion object {
        @JvmStatic
        fun getAppEncryptionVersion(): EncryptionVersion = EncryptionVersion.VERSION_1
    }
}
