/*
 * Deletes app files by path one at a time, reporting success for each single file but not for a
 * list.
 */
package com.rentatro.inc.lifeatwork.common.utils

import java.io.File

/**
 * Deletes files saved by the app, e.g. the scanned card images.
 */
class FileUtils {

    /**
     * Returns true only when the file existed and was deleted.
     */
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return file.exists() && file.delete()
    }

    /**
     * Results are ignored, so a missing or undeletable file doesn't stop the rest.
     */
    fun deleteFileList(paths: List<String>) {
        for (path in paths) {
            deleteFile(path)
        }
    }
}
