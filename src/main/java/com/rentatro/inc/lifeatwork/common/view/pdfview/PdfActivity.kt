/*
 * Shows a PDF inside the app, either from a local file URI passed in the intent or after
 * downloading it with the session cookies. onCreate reads the URL and blob flag from the extras,
 * then wires the interactor and router through PdfActivityConfigurator. initializePdf then picks
 * the path. Download results come back through the IPdfViewInterface callbacks. handleProgress
 * drives the progress bar, and handlePdfSuccess points url at the saved file and calls
 * loadPdfView. handlePdfFailure retries before handing the link to an outside viewer or the
 * browser.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.WebViewUtils
import com.rentatro.inc.lifeatwork.common.view.CustomPDFScrollView
import com.rentatro.inc.lifeatwork.databinding.FragmentPdfwebViewBinding
import com.rentatro.inc.lifeatwork.modules.health.HealthDetailFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import java.io.File

class PdfActivity : BaseActivity(), IViewActionable ,IPdfViewInterface{
    private val binding: FragmentPdfwebViewBinding by lazy {
        FragmentPdfwebViewBinding.inflate(layoutInflater)
    }
    private var url:String? = ""
    private var isBlobUrl: Boolean? = false
    lateinit var sharedPrefs: SharedPrefHelper
    private var isBackImageClicked = false
    private lateinit var iPdfIntractable:IPdfIntractable
    private  lateinit var pdfActivityRouter:PdfActivityRouter
    /**
     * Counts the retries made by handlePdfFailure. The first two failures start a new download and
     * the third calls handleErrorPdf. For example, count goes 0→1 and then 1→2, and at 2 the
     * count>1 test passes.
     */
    private var count = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        BaseActivity.isPdfClicked = false
        BaseActivity.isDownloadedClicked = false
        sharedPrefs = SharedPrefHelper(this)
        url = intent.extras?.getString(WebServiceURL.URL)
        // getBoolean returns false when the extra is absent, and the whole expression is null only
        // when there are no extras. Either way initializePdf downloads.
        isBlobUrl = intent.extras?.getBoolean(WebServiceURL.BLOB_URL)
        // The activity is passed as both router callback and view callback, so the presenter's
        // results come back to the overrides below.
        val configurator = PdfActivityConfigurator(this,this,this)
        iPdfIntractable = configurator.interactor
        pdfActivityRouter = configurator.router
        initializePdf()
        // Unlike back press, cancel also makes the parent health fragment visible again and sets
        // isBackImageClicked.
        binding.cncleBtn.setOnClickListener {
            HealthDetailFragment.setParentHealthFragmentVisible(true)
            isBackImageClicked = true
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
    }
    private fun initializePdf(){
        // A blob URL is treated as a local file URI and shown at once, with no progress panel.
        if(isBlobUrl==true){
            binding.llProgress.visibility = View.GONE
            loadPdfView()
        }else{
            binding.llProgress.visibility = View.VISIBLE
            downloadPdf(url)
        }
    }
    private fun downloadPdf(fileUrl: String?) {
        try {
            // The saved name is the text after the URL's last slash, placed in getFileDirectory. A
            // null URL leaves fileName null, and the File constructor then throws into the catch
            // below.
            val fileName:String? = fileUrl?.let {
                File(it).name
            }
            val fileDir: File = getFileDirectory()
            val dFile = File(fileDir, fileName)
            val downloadPdfFile = checkFileAlreadyExist(dFile)
            val cookies = SessionUtils().getCookieString(sharedPrefs)
            if (fileUrl != null) {
                iPdfIntractable.downloadPdfService(cookies, fileUrl, downloadPdfFile,context)
            }
        } catch (e: Exception) {
            e.message?.let { showMessage(it) }
        }
    }

    // Hands the PDF to an external viewer, or offers to open it in the browser when none is installed.
    private fun handleErrorPdf(url: String?) {
        // The session string from SessionUtils is appended after WebServiceURL.SMSESSION, so the
        // outside app gets the session in the URL itself.
        val sessionUrl = "$url${WebServiceURL.SMSESSION}${SessionUtils().getSmSessionOrTokenString(sharedPrefs)}"
        val target = Intent(Intent.ACTION_VIEW)
        target.setDataAndType(Uri.parse(sessionUrl), "application/pdf")
        val packageManager: PackageManager = context.packageManager
        // resolveActivity is null when no installed app handles application/pdf for this URI,
        // which leads to the browser prompt. Every branch ends by finishing this activity.
        if (target.resolveActivity(packageManager) != null) {
            startActivity(target)
            finish()
        } else {
            val title = context.getString(R.string.pdf_download_alert)
            val message = context.getString(R.string.pdf_alert_message)
            val btnLeft = context.getString(R.string.cancel)
            val btnRight = context.getString(R.string.ok)
            showAlert(title,message,btnLeft,btnRight,object : CustomAlertDialog.ICustomAlertDialog{
                override fun onClickCustomLeftButton() {
                    finish()
                }
                override fun onClickCustomRightButton() {
                    WebViewUtils(context).openExternalWebsite(context,sessionUrl)
                    finish()
                }
            })
        }
    }
    private fun loadPdfView(){
        // At this point url is a file URI, and its path is read back as a File. A missing or
        // zero-length file only shows a toast and leaves the activity open.
        val file = Uri.parse(url).path?.let { File(it) }
        if (file != null && file.exists()) {
            if (file.length() > 0) {
                // The viewer is given a content URI from the app's FileProvider, whose authority
                // is the package name plus ".provider".
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )
                showPdfFromFile(uri)
            } else {
                showToastMessage(getString(R.string.file_is_empty_unable_to_download))
            }
        } else {
            showToastMessage(getString(R.string.file_is_empty_unable_to_download))
        }
    }
    private fun setProgressBar(setProgress:Int) {
        // Any value of 100 or more hides the whole panel. For example, 37 shows "Downloading
        // (37%)", while 100 removes the bar rather than drawing it full.
        if (setProgress < 100) {
            binding.progressBar.progress = setProgress
            binding.progressText.text = "Downloading (" + setProgress + "%).Please wait..."
        } else {
            binding.llProgress.visibility = View.GONE
        }
    }
    private fun showPdfFromFile(uri: Uri){
        // Pages scroll vertically with 100 spacing. Every render refits the current page to the
        // view's width, and page errors appear as a long toast.
        binding.pdfViewer.fromUri(uri)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .spacing(100)
            .enableAntialiasing(true)
            .onPageError { _, t ->
                Toast.makeText(context,""+t.message,Toast.LENGTH_LONG).show()
            }
            .onRender { _ ->
                binding.pdfViewer.fitToWidth(binding.pdfViewer.currentPage)
            }
            .enableAnnotationRendering(true)
            .scrollHandle(context?.let { CustomPDFScrollView(it, true) })
            .load()
    }
    // Retries the download before falling back to an external viewer.
    override fun handlePdfFailure(error: String) {
     if(count>1){
         handleErrorPdf(url)
     }else{
         count +=1
         downloadPdf(url)
     }
    }
    override fun handlePdfSuccess(filePath: String) {
        // A file URI, as for a blob download, so loadPdfView's Uri.parse(url).path gives back this path
        // even when the file name holds an escape such as %20
        url = Uri.fromFile(File(filePath)).toString()
        loadPdfView()
    }
    override fun handleProgress(percent: Int) {
        setProgressBar(percent)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Tells the interactor to remove the presenter's listener from the download use case
        // before the activity goes away.
        iPdfIntractable.removeListener()
        binding.webView.stopLoading()
    }
    fun showMessage(str: String) {
    }

}
