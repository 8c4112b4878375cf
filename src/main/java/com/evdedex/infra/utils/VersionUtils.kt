/*
 * Checks the SDK's fixed version against a required minimum.
 */
package com.evdedex.infra.utils

import com.evdedex.messaging.utils.isVersionNewer

object VersionUtils {

    /**
     * The SDK's own version.
     */
    const val SDK_VERSION = "1.0.0"

    /**
     * True when the SDK's version is at least minSdkVersion (or no minimum is given).
     */
    @JvmStatic
    fun isValidSdkVersion(minSdkVersion: String?): Boolean =
        minSdkVersion.isNullOrBlank() || SDK_VERSION == minSdkVersion || (SDK_VERSION isVersionNewer minSdkVersion)
}
