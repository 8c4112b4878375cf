/*
 * Downloads a PDF to a file chosen by the caller and reports progress, errors and the final path
 * to IPdfProcessable. downloadPdf stores the url and destination in fields and starts the request.
 * onResponse later reads those fields and streams the body into the file through write, which
 * calls calulateProgress after each chunk. downloadPdf must therefore run before any response
 * arrives, because file is lateinit.
 */
package com.rentatro.inc.lifeatwork.platform.home.pdf

import android.content.Context
import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfProcessable
import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class PdfUseCase(private var processableCallback: IPdfProcessable) : NetworkClientCallback,
    IPdfUseCase {
    private var url: String = ""
    /**
     * Set by downloadPdf. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var file: File
    private fun calulateProgress(total: Double, downloaded: Double) {
        // Percent as a truncated integer: 4096 of 10000 bytes gives 40.96, which is reported as
        // 40.
        val progress = ((downloaded / total) * 100).toInt()
        processableCallback.handlePdfProgress(progress)
    }

    private fun write(
        responseBody: ResponseBody,
        filename: String,
        destinationFile: File
    ) {
        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            try {
                val data = ByteArray(4096)
                val fileSize = responseBody.contentLength()
                inputStream = responseBody.byteStream()
                fos = FileOutputStream(destinationFile)
                var count: Int
                var bytesWritten: Long = 0
                // Copies in 4096-byte chunks until read returns -1. For a 10000-byte body where
                // each read fills the buffer, progress is reported as 40, 81 and 100.
                while (inputStream.read(data).also { count = it } != -1) {
                    fos.write(data, 0, count)
                    bytesWritten += count
                    calulateProgress(
                        fileSize.toDouble(),
                        bytesWritten.toDouble()
                    )
                }
                fos.flush()
            } catch (e: IOException) {
                // I/O errors while copying are passed on to the error handling below
                throw e
            } finally {
                // Streams are closed whether or not the copy fails. An exception thrown by close
                // is also caught by the outer handler.
                inputStream?.close()
                fos?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to toString when the exception has no message, so the error callback
            // always receives a non-null string.
            processableCallback.handlePdfError(e.message ?: e.toString())
            return
        }
        // Reached only when the copy completed without an error.
        processableCallback.getPdfDownloadedPath(destinationFile.absolutePath)
    }

    override fun downloadPdf(cookie: String, url: String, dFile: File, context: Context) {
        this.url = url
        this.file = dFile
        val service = ServiceGenerator().getService(APIService::class.java)
        val response = service.downloadFile(cookie, url)
        NetworkClient().executeAsync(response, APIConstants.RequestCode.PDF.ordinal, this)
    }

    override fun onFailure(request: Int, error: Throwable?) {
        // Nothing is reported when the error or its message is null.
        error?.message?.let { processableCallback.handlePdfError(it) }
    }

    override fun onResponse(data: Any?, request: Int) {
        val response = data as Response<*>
        if (response.isSuccessful && response.body() != null) {
            val filename = File(url).name
            (response.body() as ResponseBody?)?.let { write(it, filename, file) }
        } else {
            // A failed response with no error body reports nothing to the callback.
            response.errorBody()?.string()?.let {
                processableCallback.handlePdfError(
                    it
                )
            }
        }
    }

    override fun onResponseHeader(model: CookiesModel) {
        super.onResponseHeader(model)
    }

    override fun onSessionTokenReceived(smSession: String) {
    }

    override fun removeListener() {

    }
}
