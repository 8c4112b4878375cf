/*
 * File helpers that clear the images, voice and documents subfolders under a root, synchronously
 * or on a thread pool, resolve a file inside the app's files directory while creating its folder,
 * and copy a private file into a content URI. Failures are logged with error codes instead of
 * being thrown, so getFilePath yields null and writeFileContent returns false.
 */
package com.evdedex.infra.utils

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    private const val TAG = "FileUtils"

    @JvmStatic
    fun deleteFileAsync(root: File) {
        // Runs the same deletion on the shared executor and returns at once, so callers must not
        // expect the folders to be gone yet.
        ThreadPoolExecutor.execute {
            deleteFilesSync(root)
        }
    }

    @JvmStatic
    fun deleteFilesSync(root: File) {
        try {
            root.path.let {
                // Each subfolder is removed with all of its content; a missing folder is simply
                // skipped.
                File(it + "/images").deleteRecursively()
                File(it + "/voice").deleteRecursively()
                File(it + "/documents").deleteRecursively()
            }
        } catch (e: IOException) {
            root.path.let {
                deleteRecursively(File("$it/images"))
                deleteRecursively(File("$it/voice"))
                deleteRecursively(File("$it/documents"))
            }
        }
    }

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * directory; a null listing, from an I/O or permission error, returns without deleting that
     * directory.
     */
    private fun deleteRecursively(file: File?) {

        if (null == file) {
            LPLog.e(TAG, ErrorCode.ERR_00000143, "file path is null")
            return
        }

        if (file.isDirectory) {
            LPLog.d(TAG, "deleteRecursive: deleting directory: " + file.absolutePath)
            if (null == file.listFiles()) {
                LPLog.e(TAG, ErrorCode.ERR_00000144, "File list is null")
                return
            }
            for (child in file.listFiles()!!) {
                LPLog.d(TAG, "deleteRecursive: deleting file: " + child.absolutePath)
                deleteRecursively(child)
            }
        }
        file.delete()
    }

    @JvmStatic
    fun getFilePath(context: Context, folderPath: String, fileName: String?): File? {
        // folderPath is appended straight to filesDir, so it must begin with a separator; for
        // example "/images" gives <filesDir>/images.
        val folderFullPath = File("${context.applicationContext.filesDir}${folderPath}")
        var filePath: File? = File(folderFullPath, fileName)

        // Only the folder is created here, never the file; the File is discarded only when mkdirs
        // fails.
        if (!folderFullPath.exists()) {
            val isMkdirsSuccess = folderFullPath.mkdirs()
            if (!isMkdirsSuccess) {
                LPLog.e(TAG, ErrorCode.ERR_00000014, "getFilePath: folder could not be created")
                filePath = null
            }
        }

        return filePath
    }

    @JvmStatic
    fun writeFileContent(context: Context, src: File?, dst: Uri?): Boolean {
        var inChannel: FileInputStream? = null
        var outChannel: FileOutputStream? = null
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            inChannel = FileInputStream(src)
            // A null dst leaves the descriptor null, so building the FileOutputStream throws and
            // the method returns false.
            parcelFileDescriptor = dst?.let { context.contentResolver.openFileDescriptor(it, "w") }
            outChannel = FileOutputStream(parcelFileDescriptor?.fileDescriptor)

            val buf = ByteArray(1024 * 5)
            var len: Int
            // Copies in 5 KB chunks until read reports end of stream with -1.
            while (inChannel.read(buf).also { len = it } > 0) {
                outChannel.write(buf, 0, len)
            }

            return true
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_00000012, "Failed to copy file from privateDir to publicDir. ", e)
            return false
        } finally {
            // Runs on both success and failure paths; a close error is logged but leaves the
            // returned result unchanged.
            try {
                inChannel?.close()
                outChannel?.close()
                parcelFileDescriptor?.close()
            } catch (ex: IOException) {
                LPLog.e(TAG, ErrorCode.ERR_00000013, "Failed to close fileOutputStream/parcelFileDescriptor ", ex)
            }
        }
    }
}
