/*
 * Moves images between Base64 text and files: saveBase64ToDisk decodes and writes a .jpg-named
 * file, and readBase64 encodes a file's bytes back without line breaks.
 */
package com.evdedex.infra.utils

import android.content.Context
import android.util.Base64
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import java.io.File

object ImageUtils {
    /**
     * Writes a Base64 image (a data: URL or plain Base64) to the app's images folder under name;
     * returns the file's path, or null when there is nothing to write or it fails.
     */
    @JvmStatic
    fun saveBase64ToDisk(context: Context, base64: String?, name: String?): String? {
        if (base64.isNullOrEmpty()) return null
        return try {
            // substringAfter returns the whole string when there is no "base64," marker, so plain
            // Base64 decodes as is. Malformed Base64 throws and is caught below.
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            // The millisecond suffix gives each save its own file name unless two saves land in
            // the same millisecond.
            val file = FileUtils.getFilePath(context, "/images", "${name}_${System.currentTimeMillis()}.jpg") ?: return null
            file.writeBytes(bytes)
            file.path
        } catch (e: Exception) {
            LPLog.e("ImageUtils", ErrorCode.ERR_00000012, "Failed to save the image", e)
            null
        }
    }

    /**
     * The file at path as Base64 (a preview to send), or null when there is none.
     */
    @JvmStatic
    fun readBase64(path: String?): String? =
        path?.let { File(it) }?.takeIf { it.isFile }?.let { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
}
