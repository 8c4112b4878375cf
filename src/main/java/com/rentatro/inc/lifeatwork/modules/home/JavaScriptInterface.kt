/*
 * Turns PDF blobs shown in a WebView into local files and sends WebView content to the system
 * print service. getBase64StringFromBlobUrl builds a script that reads a blob URL as a data URL
 * and passes it back to getBase64FromBlobData. That method decodes and writes the file on a single
 * background thread, then returns to the main thread to post a notification and open PdfActivity.
 * A static flag in BaseActivity blocks a second download for three seconds once one has started.
 * Print requests are moved to the main thread and passed to PrintManager using the WebView's own
 * print adapter.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.view.pdfview.PdfActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class JavaScriptInterface(private val context: Context, private val webView: WebView) {

    /**
     * One worker thread, so file writes run one at a time in the order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Main-thread handler used to bring results back from the worker for notifications and
     * starting the activity.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Called by the generated page script through the name Android, so this object must be added
     * to the WebView under that name. Like every JavascriptInterface method, it runs on a WebView
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        convertBase64StringToPdfAndStoreIt(base64Data)
    }

    @JavascriptInterface
    fun getBase64FromBlobDataFail(error: String) {
        // Only logs the failure; no notification is shown and the download flag is left unchanged.
        println("error" + error)
    }

    @JavascriptInterface
    fun printWebViewContent() {
        handlePrintEvent()
    }

    private fun convertBase64StringToPdfAndStoreIt(base64Data: String) {
        // A download that started less than three seconds ago blocks this one, and the payload is
        // dropped.
        if (!BaseActivity.isDownloadedClicked) {
            // A payload of 100 characters or fewer is ignored without setting the flag, so a later
            // valid payload can still start a download.
            if (base64Data.length > 100) {
                BaseActivity.isDownloadedClicked = true
                val handler = Handler(Looper.getMainLooper())
                // Clears the flag after 3000 ms whatever the outcome, which allows the next
                // download.
                handler.postDelayed({
                    BaseActivity.isDownloadedClicked = false
                }, 3000)
            } else {
                return
            }
            // The millisecond clock is cut to an Int. Because the success notice below reuses this
            // id, it replaces the start notice.
            val notificationId = System.currentTimeMillis().toInt()
            val storageDir = BaseActivity.getFileDirectory()
            var fileObj = BaseActivity.checkFileAlreadyExist(File(storageDir, "LW_Download.pdf"))
            // showNotification only posts when the file already has content. A file that does not
            // exist yet has length 0, so this start notice may not appear.
            showNotification(
                fileObj.name + " start downloading...",
                "Downloading",
                fileObj,
                notificationId
            )
            // This try only covers handing the task to the executor; the decode and write run
            // later on the worker thread.
            try {
                // Decode the data URL payload and write it to the file off the main thread
                executor.execute {
                    // Strips the data URL prefix produced by FileReader.readAsDataURL, whatever its
                    // content type; a string without one is decoded as is.
                    val modifiedBase64Pdf =
                        Regex("^data:[^,]*;base64,").replaceFirst(base64Data, "")
                    val pdfAsBytes = Base64.decode(modifiedBase64Pdf, Base64.DEFAULT)
                    if (pdfAsBytes.isNotEmpty()) {
                        let {
                            var os: FileOutputStream? = null
                            try {
                                // Passing false truncates any existing content instead of
                                // appending to it.
                                os = FileOutputStream(fileObj, false)
                                os.write(pdfAsBytes)
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                try {
                                    os?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                os?.flush()
                            }
                        }
                    }
                    // Notifications and startActivity run on the main thread once the write
                    // finishes.
                    handler.post(Runnable {
                        // A file of 100 bytes or fewer counts as failed. In that case the flag is
                        // cleared at once instead of waiting for the 3000 ms reset.
                        if (fileObj.exists() && fileObj.length() > 100) {
                            showNotification(
                                fileObj.name + " downloaded successfully!",
                                "Successfully",
                                fileObj,
                                notificationId
                            )
                            val uri = Uri.fromFile(fileObj)
                            val extras = Bundle()
                            extras.putString(WebServiceURL.URL, uri.toString())
                            extras.putBoolean(WebServiceURL.BLOB_URL, true)
                            val newIntent = Intent(context, PdfActivity::class.java)
                            newIntent.putExtras(extras)
                            context.startActivity(newIntent)
                        } else {
                            BaseActivity.isDownloadedClicked = false
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handlePrintEvent() {
        // WebView must be used on its UI thread, and this method is reached from a JavaScript
        // bridge thread.
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The same name, app_name plus "_Document", is used as the adapter's document name
                // and as the print job name.
                val printAdapter: PrintDocumentAdapter =
                    webView.createPrintDocumentAdapter(context.getString(R.string.app_name) + "_Document")
                printManager.print(
                    context.getString(R.string.app_name) + "_Document",
                    printAdapter,
                    PrintAttributes.Builder().build()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun showNotification(
        message: String,
        title: String,
        fileObj: File,
        notificationId: Int
    ) {
        val downloadedFile = fileObj
        // An empty or missing file gets no notification at all.
        if (downloadedFile.length() > 0) {
            val newIntent = Intent(context, PdfActivity::class.java)
            val uri = Uri.fromFile(downloadedFile)

            val bundle = Bundle()
            bundle.putString(WebServiceURL.URL, uri.toString())
            bundle.putBoolean(WebServiceURL.BLOB_URL, true)

            // Lets the app that handles the content URI read the file it is given.
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            newIntent.putExtras(bundle)
            val myMime = MimeTypeMap.getSingleton()
            val mimeType: String? = myMime.getMimeTypeFromExtension("pdf")
            // The authority is package name plus ".provider". It must match a FileProvider
            // declared with that authority, otherwise getUriForFile throws.
            newIntent.setDataAndType(
                FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    downloadedFile
                ), mimeType
            )
            // FLAG_IMMUTABLE stops the app that receives this PendingIntent from changing the
            // intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                1,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val id = "Life@Work"
            // IMPORTANCE_LOW shows the notification without sound.
            val mChannel = NotificationChannel(id, "Life@Work", NotificationManager.IMPORTANCE_LOW)

            val notification: Notification = NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setChannelId(id)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .build()

            // Creating a channel whose id already exists does not add a duplicate, so doing it on
            // every call is harmless.
            notificationManager.createNotificationChannel(mChannel)
            notificationManager.notify(notificationId, notification)
        }
    }

    companion object {
        /**
         * Returns a javascript: URL for the WebView to load. For "blob:..." the script fetches the
         * blob as a PDF, reads it with FileReader.readAsDataURL and passes the result to
         * getBase64FromBlobData. Any other URL gives a script that only writes to the console. The
         * URL is placed inside single quotes as it is, so a quote in it ends the string early.
         */
        fun getBase64StringFromBlobUrl(blobUrl: String): String {
            return if (blobUrl.startsWith("blob")) {
                "javascript: var xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', '" + blobUrl + "', true);" +
                        "xhr.setRequestHeader('Content-type','application/pdf');" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = function(e) {" +
                        "    if (this.status == 200) {" +
                        "        var blobPdf = this.response;" +
                        "        var reader = new FileReader();" +
                        "        reader.readAsDataURL(blobPdf);" +
                        "        reader.onloadend = function() {" +
                        "            base64data = reader.result;" +
                        "            Android.getBase64FromBlobData(base64data);" +
                        "        }" +
                        "    }" +
                        "};" +
                        "xhr.send();"
            } else "javascript: console.log('It is not a Blob URL');"
        }
    }
}
