/*
 * Sets up a WebView for the app's hosted pages: it applies browser options, installs page and
 * window clients, seeds CookieManager with session values read from SharedPrefHelper, and builds a
 * header map for the caller. Callers create an instance and pass it to one of the companion
 * factories. Those factories run webViewClientSettings, which creates the lateinit webViewUtils
 * that every URL check needs. Link clicks go through shouldOverrideUrlLoading or handleUrl and end
 * in one of five places: in-page loading, the PDF viewer, an external app, a third-party screen or
 * logout. Downloads and uploads wait on the permission callbacks, with modifiedUrl and filePath
 * carrying state across those asynchronous steps until documentFetchSuccess answers the page.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.domain.common.utilities.Constants
import com.rentatro.inc.lifeatwork.modules.home.JavaScriptInterface
import com.rentatro.inc.lifeatwork.modules.home.thirdparty.ThirdPartyWebView
import com.rentatro.inc.lifeatwork.modules.landing.DocumentFetchResult
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.OnCamPermissionResult
import com.rentatro.inc.lifeatwork.modules.landing.OnPermissionResult
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefConstants
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils
import java.io.File
import java.io.IOException
import java.net.HttpCookie

/**
 * Binds one WebView, its progress bar and the hosting Context. The context's runtime type
 * (MainActivity, ThirdPartyWebView or BaseActivity) decides which permission checks, logout call
 * and dialogs apply. It implements the three result interfaces so the host can call back after
 * permission prompts and the document picker.
 */
class WebviewSettings(val context: Context, val webView: WebView, val progressBar: ProgressBar) : OnPermissionResult, DocumentFetchResult, OnCamPermissionResult {

    /**
     * Holds the URL of the most recent download request, so onPermissionGranted can load it once
     * the storage permission prompt comes back granted.
     */
    var modifiedUrl = ""
    /**
     * Created in webViewClientSettings; any URL routing that runs before that throws because the
     * lateinit property is still uninitialized.
     */
    private lateinit var webViewUtils: WebViewUtils
    /**
     * Holds the file chooser callback the page is waiting on. It is answered by
     * documentFetchSuccess or onCamPermissionDenied, and documentFetchSuccess sets it back to null
     * afterwards.
     */
    private var filePath : ValueCallback<Array<Uri>>? = null
    /**
     * Holds the temporary image file the camera writes into; it stays null when createImageFile
     * fails.
     */
    private var photoFile: File? = null
    private var myFilePath: String? = null
    /**
     * Content URI of photoFile, given to the camera as its output target and returned to the page
     * when the picker result carries no data of its own.
     */
    private var myFileURI: Uri? = null
    private var newActivityOpen: Boolean = false

    /**
     * Supplies the decrypted domain name and every stored cookie and token value used below.
     */
    private val sharedPrefHelper = SharedPrefHelper(context)

    // for open new third party window
    private val webChromeClient = object : WebChromeClient() {

        // Sends page console output to LogUtils under the "WebView" tag; returning true marks the
        // message as handled.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {

            consoleMessage?.message()?.let {
                LogUtils.d("WebView", it)
            }
            return true
        }

        // Keeps the page's callback, then starts the upload chooser at once if camera permission
        // is held, or asks the host for it. In that case the outcome arrives in
        // onCamPermissionGranted or onCamPermissionDenied. Returning true tells the WebView the
        // callback will be answered later. For any other context the callback stays pending.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            if(this@WebviewSettings.filePath==null){
                this@WebviewSettings.filePath?.onReceiveValue(null)
            }
            // Any earlier callback is overwritten, so only the latest chooser request gets an
            // answer.
            this@WebviewSettings.filePath = filePathCallback
            if (context is MainActivity) {
                if (context.checkCameraPermission())
                    startDocUpload()
                else
                    context.requestCameraPermission(this@WebviewSettings)
            } else if (context is ThirdPartyWebView) {
                if (context.checkCameraPermission())
                    startDocUpload()
                else
                    context.requestCameraPermission(this@WebviewSettings)
            }

            return true
        }

        // Serves popups such as window.open. It creates a child WebView inside the current one and
        // gives it its own client and download listener, then hands it to the engine. The engine
        // only calls this because browserSettings enables multiple windows and lets scripts open
        // windows.
        override fun onCreateWindow(
            view: WebView, isDialog: Boolean,
            isUserGesture: Boolean, resultMsg: Message
        ): Boolean {
            val newWebView = WebView(view.context)
            view.addView(newWebView)

            newWebView.webViewClient = object : WebViewClient() {

                // On every resource load, checks the child view's current URL with
                // checkURLLimitation. A match stops the load and shows an alert whose button
                // callbacks are empty.
                override fun onLoadResource(view: WebView?, url: String?) {

                    newWebView.url?.let {

                        if (webViewUtils.checkURLLimitation(it)) {

                            newWebView.stopLoading()
                            AlertUtils.showAlert(
                                context,
                                "Error",
                                context.getString(R.string.feature_not_available_in_app),
                                "",
                                "OK",
                                object : CustomAlertDialog.ICustomAlertDialog {
                                    override fun onClickCustomLeftButton() {
                                    }

                                    override fun onClickCustomRightButton() {

                                    }
                                })
                        }
                    }
                }

                // Sends each navigation in the child view through handleUrl. Returning false still
                // lets the child continue the load, so handleUrl's own stopLoading calls are what
                // halt the cases it redirects elsewhere.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {

                    handleUrl(request.url.toString(), view)
                    return false
                }
            }

            // to download file
            newWebView.setDownloadListener { url, _, _, _, _ ->

                modifiedUrl = url

                // In MainActivity, URLs ending in .pdf load without a storage check while other
                // files need permission. ThirdPartyWebView always checks, and other contexts
                // ignore the download.
                if (context is MainActivity) {
                    if (url.endsWith(".pdf")) {
                        loadWebview(modifiedUrl)
                    } else {
                        if (context.checkPermission())
                            loadWebview(modifiedUrl)
                        else
                            context.requestStoragePermission(this@WebviewSettings)
                    }
                } else if (context is ThirdPartyWebView) {
                    if (context.checkPermission()) {
                        loadWebview(modifiedUrl)
                    } else
                        context.requestStoragePermission(this@WebviewSettings)
                }
            }
            // Placing the child view in the message's WebViewTransport and sending the message
            // completes the popup; returning true reports that a window was created.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }
    }

    /**
     * Enables JavaScript and zoom with the on-screen controls hidden, plus wide viewport, DOM
     * storage, database and file access. It also registers the "Android" bridge, which the
     * injected print script calls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun browserSettings() {

        webView.settings.javaScriptEnabled = true
        // This plain client is replaced by the webChromeClient field at the end of the method;
        // only that final assignment stays in effect.
        webView.webChromeClient = WebChromeClient()
        // A 1 percent initial scale, together with useWideViewPort and loadWithOverviewMode below,
        // shows pages fully zoomed out to the screen width.
        webView.setInitialScale(1)
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setAllowFileAccess(true)

        // For pdf view
        webView.setDownloadListener { url, _, _, _, _ ->

            modifiedUrl = url

            // Unlike the popup listener, every download here needs storage permission in both host
            // types. After a denial, a later grant resumes through onPermissionGranted with the
            // stored modifiedUrl.
            if (context is MainActivity) {
                if (context.checkPermission())
                    loadWebview(modifiedUrl)
                else
                    context.requestStoragePermission(this@WebviewSettings)
            } else if (context is ThirdPartyWebView) {
                if (context.checkPermission()) {
                    loadWebview(modifiedUrl)
                } else
                    context.requestStoragePermission(this@WebviewSettings)
            }
        }
        // Set up web settings
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Enable localStorage and sessionStorage
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // The name "Android" must match the object injectPrintEventListenerScript calls
        // (Android.printWebViewContent).
        webView.addJavascriptInterface(JavaScriptInterface(context, webView), "Android")

        webView.settings.pluginState = WebSettings.PluginState.ON
        // Without multiple-window support the WebView never calls onCreateWindow, and popups would
        // open in this same view.
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient = webChromeClient
    }

    /**
     * Standard cookie setup. Each setCookie targets WebServiceURL.protocol plus the decrypted
     * "domainname" and writes, in order, the getCommonCookie string, a SESSION cookie from
     * "firstSession", and three cookie strings stored verbatim in preferences.
     */
    private fun cookieSettings() {

        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            setAcceptCookie(true)
        }
        // Third-party cookies are allowed per WebView instance; the global setAcceptCookie flag
        // does not cover them.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), getCommonCookie())
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), createCookie(sharedPrefHelper, "SESSION", sharedPrefHelper.getString("firstSession")))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), sharedPrefHelper.getString(SharedPrefConstants.wtsdcCookies))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), sharedPrefHelper.getString(SharedPrefConstants.logontypeCookies))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), sharedPrefHelper.getString(SharedPrefConstants.clientCookies))
    }


    /**
     * Nexgen cookie setup, using the same target URL as cookieSettings. It writes the SessionUtils
     * cookie string, a combined string that appends both Nexgen values, each Nexgen value again as
     * its own cookie, and the three stored cookie strings.
     */
    private fun cookieSettingsGold() {
        var nexgenCookie = SessionUtils().getCookieString(sharedPrefHelper)
        val nexGenSession = ".Nexgen.Session="+sharedPrefHelper.getString("nexGenSession")
        val nexGenAuth = ";.Nexgen.Authentication="+sharedPrefHelper.getString("nexGenAuth")
        // Example: if getCookieString returns "A=1;", with nexGenSession "s" and nexGenAuth "t",
        // nexgenCookie becomes "A=1;.Nexgen.Session=s;.Nexgen.Authentication=t".
        nexgenCookie+=nexGenSession+nexGenAuth

        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            setAcceptCookie(true)
        }
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), SessionUtils().getCookieString(sharedPrefHelper))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), nexgenCookie)
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), ".Nexgen.Session="+sharedPrefHelper.getString("nexGenSession"))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), ".Nexgen.Authentication="+sharedPrefHelper.getString("nexGenAuth"))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), sharedPrefHelper.getString(SharedPrefConstants.wtsdcCookies))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), sharedPrefHelper.getString(SharedPrefConstants.logontypeCookies))
        cookieManager.setCookie(WebServiceURL.protocol+sharedPrefHelper.getDecryptedString("domainname"), sharedPrefHelper.getString(SharedPrefConstants.clientCookies))
    }

    /**
     * Builds a java.net.HttpCookie with the decrypted domain name as its domain and the secure
     * flag set, and returns HttpCookie's own string form of it.
     */
    private fun createCookie(helper: SharedPrefHelper, key: String, value: String):String{

        val cookie = HttpCookie(key, value)
        cookie.domain = helper.getDecryptedString("domainname")

        cookie.path = ";Path=/;HttpOnly;"

        cookie.secure = true

        return cookie.toString()
    }

   /**
    * Joins the session cookie string from SessionUtils, followed by ";", with an
    * iPlanetDirectoryPro cookie built from "tokenID". Each part is skipped when it is empty or
    * equals the text "null". Example: session "X=1" with an empty token gives "X=1;", and both
    * empty give "".
    */
   private fun getCommonCookie(): String {
       val smSessionCookieString = SessionUtils().getSMSessionCookieString(sharedPrefHelper)
       var commonCookie = ""

       if (smSessionCookieString.isNotEmpty() && smSessionCookieString != "null") {
           commonCookie =  "$commonCookie$smSessionCookieString;"
       }

       val openWebToken = sharedPrefHelper.getString("tokenID")
       if (openWebToken.isNotEmpty() && openWebToken != "null") {
           commonCookie += createCookie(sharedPrefHelper, "iPlanetDirectoryPro", sharedPrefHelper.getString("tokenID"))
       }

       createCookie(sharedPrefHelper, "SESSION", sharedPrefHelper.getString("firstSession"))

       return commonCookie
    }

    /**
     * When the connect configuration is "LWC", appends lp=0, using "?" or "&" depending on whether
     * a query already exists, and then mobileapp=1 unless forLWCNative is false. Example: "h/p"
     * gives "h/p?lp=0&mobileapp=1", and "h/p?a=1" with forLWCNative false gives "h/p?a=1&lp=0".
     * Other configurations load the URL unchanged, into the webView argument rather than the
     * field.
     */
    fun loadInitialWebview(url: String, webView: WebView, forLWCNative: Boolean = true) {
        var url = url
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            url = if (url.contains("?"))
                "$url&lp=0" else "$url?lp=0"

            if (forLWCNative) {
                url = "$url&mobileapp=1"
            }
        }
        webView.loadUrl(url)
    }


    /**
     * Builds the text for a camera denial: a BaseActivity host supplies its
     * permissionDeniedMessage followed by a fixed suffix, and any other context falls back to a
     * string resource.
     */
    private fun getDislayMessageForDenniedPermission(context: Context): String {

        return when (context) {
            is BaseActivity -> {
                "${context.permissionDeniedMessage} enabling upload feature."
            }

            else -> {
                context.getString(R.string.home_screen_camera_permission_text)
            }
        }
    }

    /**
     * Routes navigations from popup windows. An empty URL does nothing, and offline only shows a
     * toast. The checks run in order: blob, .pdf, non-web or "com." schemes, logoff, and
     * everything else, which opens in ThirdPartyWebView.
     */
    internal fun handleUrl(url: String, view: WebView) {

        if (url.isNotEmpty()) {

            if (!ConnectivityUtils.checkInternetConnectivity(view.context)) {

                Toast.makeText(
                    view.context,
                    view.context.getString(R.string.NoInternet),
                    Toast.LENGTH_SHORT
                ).show()

            } else {

                // Blob URLs go through loadWebview. MainActivity and ThirdPartyWebView hosts need
                // storage permission first, while other contexts load them directly.
                if (url.startsWith("blob")) {

                    if (context is MainActivity) {
                        if (context.checkPermission())
                            loadWebview(url)
                        else
                            context.requestStoragePermission(this@WebviewSettings)
                    } else if (context is ThirdPartyWebView) {
                        if (context.checkPermission())
                            loadWebview(url)
                        else
                            context.requestStoragePermission(this@WebviewSettings)
                    } else
                        loadWebview(url)
                }

                else if (url.endsWith(".pdf")) {

                    // PDF links open through BaseActivity.openPdf; hosts that are not a
                    // BaseActivity ignore them.
                    if (context is BaseActivity) {
                        (context as BaseActivity).openPdf(url)
                    }
                }

                else if (!webViewUtils.isValid(url) || Uri.parse(url).scheme!!.contains("com.")) {

                    if (webViewUtils.appInstalledOrNot(view.context, url)) {
                        try {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            view.context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (url.contains("market://details?")) {
                        webViewUtils.openExternalWebsite(view.context, url)
                    }
                    view.stopLoading()
                } else if(url.contains("logoff")){
                    // Stops the page and calls the host's logout. A context that is not a
                    // BaseActivity fails the cast, and that exception, like any other, is only
                    // printed.
                    try {
                        view.stopLoading()
                        if (context is MainActivity) {
                            context.logout()
                        } else if (context is ThirdPartyWebView) {
                            context.logout()
                        }
                        else {
                            val baseActivity = (context as BaseActivity)

                            baseActivity.logout()
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                else {
                    // handle Web pages
                    val intent = Intent(context, ThirdPartyWebView::class.java)
                    // Passes the URL under the "thirdPartyUrl" extra, then stops the popup's load
                    // so the page shows only in the new screen.
                    intent.putExtra("thirdPartyUrl", url)
                    context.startActivity(intent)
                    view.stopLoading()
                }
            }
        }
    }

    /**
     * Resets the flags, creates webViewUtils, which all URL routing depends on, and installs the
     * main page client.
     */
    private fun webViewClientSettings() {


        newActivityOpen = false

        webViewUtils = WebViewUtils(context)

        BaseActivity.isPdfClicked = false
        // initializing the Webview

        webView.webViewClient = object : WebViewClient() {

            // A new page gets a fresh JavaScript window, so the print override is injected again
            // after every finished load before the progress bar is hidden.
            override fun onPageFinished(view: WebView, url: String?) {

                super.onPageFinished(view, url)

                injectPrintEventListenerScript()
                progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Before routing, reads an SMSESSION value from the URL and stores it, with double
            // quotes stripped, only when it is longer than 10 characters. "LOGGEDOFF" is 9
            // characters, so it is never stored, but it still triggers logout below.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                val sessionUtils = SessionUtils()
                val smSessionObj = sessionUtils.getSMSESSIONFromWebUrl(url)
                val smSesString = smSessionObj.smSession ?: ""
                if(smSesString.isNotEmpty() ){
                    if(smSesString.length > 10){
                        if(!smSesString.equals("", true)) {
                            sessionUtils.setSMSESSION(Regex("\"").replace(smSesString, ""), SharedPrefHelper(view.context))
                        }
                    }
                }

                if (url.isNotEmpty()) {

                    if (!ConnectivityUtils.checkInternetConnectivity(view.context)) {

                        Toast.makeText(
                            view.context,
                            view.context.getString(R.string.NoInternet),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The main view's routing. PDFs open in the viewer, valid web URLs stay in
                        // this WebView, and other URLs are handled as app links with a Play Store
                        // fallback.
                        if (url.endsWith(".pdf")) {
                            if (context is BaseActivity) {
                                (context as BaseActivity).openPdf(url)
                            }
                        } else if (webViewUtils.isValid(url) && !Uri.parse(url).scheme!!.contains("com.")) {
                            // Web pages stay in this WebView; a logoff link or a logged-off session ends the login
                            if ((url.contains("logoff") || smSesString.equals("LOGGEDOFF", true))) {
                                // The logout cast assumes MainActivity; any other host throws
                                // here, the exception is printed, and the page still loads.
                                try {
                                    view.stopLoading()
                                    (context as MainActivity).logout()
                                }
                                catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Returning false lets this WebView load the page itself, which is the
                            // only case where navigation is meant to continue.
                            return false
                        } else {
                            if (webViewUtils.appInstalledOrNot(view.context, url)) {
                                try {

                                    val uri = Uri.parse(url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    view.context.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (url.contains("market://details?")) {
                                webViewUtils.openExternalWebsite(view.context, url)
                            } else {
                                // The URL scheme becomes the store package id; for example, scheme
                                // "com.sample.tool" opens the store details page with
                                // id=com.sample.tool.
                                val parts: String = Uri.parse(url).scheme!!

                                webViewUtils.openExternalWebsite(
                                    view.context,
                                    "https://play.google.com/store/apps/details?id=$parts"
                                )
                            }
                            view.stopLoading()
                        }
                    }
                }
                // False is also returned for PDFs, offline and app links; those cases rely on
                // openPdf, the toast or stopLoading rather than on the return value.
                return false

            }
        }

    }

    /**
     * Replaces window.print in the current page with a call to the bridge's printWebViewContent. A
     * javascript: URL runs against the loaded page without navigating away from it.
     */
    private fun injectPrintEventListenerScript() {
        // Route window.print() to the JavaScript interface
        val injectScript =
            "javascript:(function() { " +
                    "  window.print = function() { " +
                    "      Android.printWebViewContent(); " +
                    "   };" +
                    "})();"
        webView.loadUrl(injectScript)
    }


    /**
     * Creates a uniquely named empty file, with prefix and suffix taken from string resources, in
     * the app-specific external Pictures directory and records its absolute path. If that
     * directory is null, File.createTempFile falls back to the default temp directory. An
     * IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile =  File.createTempFile(context.getString(R.string.cameraImageName),context.getString(R.string.jgp_format),storageDir)
        myFilePath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Registers this object with MainActivity so the picker result reaches documentFetchSuccess.
     * It then opens a chooser that offers any openable file through GET_CONTENT plus a camera
     * capture writing to photoFile. If the file cannot be created, a toast shows and the camera
     * intent carries no output target. The result returns under INPUT_FILE_REQUEST_CODE.
     */
    @SuppressLint("QueryPermissionsNeeded")
    internal fun startDocUpload() {

        (context as MainActivity).setCallBack(this)

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        photoFile = try {
            createImageFile()
        } catch (el: IOException) {
            Toast.makeText(context, el.message.toString(), Toast.LENGTH_LONG).show()
            null
        }
        photoFile?.apply {
            // FileProvider only resolves the URI when this authority matches a provider declared
            // in the manifest.
            myFileURI = FileProvider.getUriForFile(context, "com.rentatro.inc.lifeatwork.provider", this)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, myFileURI)
        }
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "*/*"

        val intentArray: Array<Intent?> = arrayOf(takePictureIntent)

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

        ActivityCompat.startActivityForResult(context as Activity,chooserIntent, Constants.INPUT_FILE_REQUEST_CODE,null)

    }

    /**
     * Runs when storage permission is refused. An alert offers Cancel, which shows a toast, or OK,
     * which opens this app's system settings page. modifiedUrl is kept, so a later grant can still
     * load it.
     */
    override fun onPermissionDenied() {

        if (context is BaseActivity) {
            (context as BaseActivity).showAlert(
                context.getString(R.string.permission_header_text),
                context.getString(R.string.home_screen_permission_text),
                context.getString(R.string.cancel),
                context.getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {
                        Toast.makeText(
                            context,
                            context.getString(R.string.permission_forcefully_denied),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onClickCustomRightButton() {
                        try {
                            // Open the platform permissions settings
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri: Uri = Uri.fromParts(
                                context.getString(R.string.packageString),
                                (context as BaseActivity).packageName,
                                null
                            )
                            intent.data = uri
                            ActivityCompat.startActivityForResult(context as Activity,intent, 1,null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        }
    }
    /**
     * Resumes the download that was waiting on storage permission.
     */
    override fun onPermissionGranted() {

        loadWebview(modifiedUrl)
    }
    /**
     * Answers the pending chooser callback with null first, so the page is not left waiting and
     * can open a chooser again. It then offers a settings shortcut whose result returns under
     * CAM_PERMISSION_REQUEST_CODE.
     */
    override fun onCamPermissionDenied() {
        try {
            filePath?.onReceiveValue(null)
        }catch (e:Exception){
            e.printStackTrace()
        }

        if (context is BaseActivity) {
            (context as BaseActivity).showAlert(
                context.getString(R.string.permission_header_text),
                getDislayMessageForDenniedPermission(context),
                context.getString(R.string.cancel),
                context.getString(R.string.gotoSetting),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {
                        Toast.makeText(
                            context,
                            context.getString(R.string.permission_forcefully_denied),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onClickCustomRightButton() {
                        try {
                            // Open the platform permissions settings
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri: Uri = Uri.fromParts(
                                context.getString(R.string.packageString),
                                (context as BaseActivity).packageName,
                                null
                            )
                            intent.data = uri
                            ActivityCompat.startActivityForResult(context as Activity, intent, Constants.CAM_PERMISSION_REQUEST_CODE,null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        }
    }

    /**
     * Used for blob and download URLs: the string returned by
     * JavaScriptInterface.getBase64StringFromBlobUrl is what gets loaded.
     */
    fun loadWebview(url: String) {
        val base64Url = JavaScriptInterface.getBase64StringFromBlobUrl(url)
        webView.loadUrl(base64Url)
    }

    /**
     * Continues the upload using the callback stored by onShowFileChooser.
     */
    override fun onCamPermissionGranted() {

        startDocUpload()
    }

    /**
     * With no data Intent or URI, the result is treated as a camera capture. A cancel clears
     * myFileURI and answers null; otherwise the page receives [myFileURI]. With a data URI,
     * parseResult builds the array, and it returns null for any result code other than RESULT_OK.
     */
    override fun documentFetchSuccess(resultCode: Int, data: Intent?) {


        if (data==null || data.data == null) {

            // No data returned: the result is the captured camera image, if any
            if (resultCode == Activity.RESULT_CANCELED){
                myFileURI = null
            }


            myFileURI?.let { arrayOf(it) }?.let {
                filePath?.onReceiveValue(it)
            }?: kotlin.run {
                filePath?.onReceiveValue(null)
            }

        }else {
            var results: Array<Uri>? = null
            // Get the selected file from the response
            val imageUri = data.data
            if (imageUri != null) {
                results = WebChromeClient.FileChooserParams.parseResult(resultCode,data)
            }
            filePath?.onReceiveValue(results)


        }
        // Clear the callback's reference from the field

        filePath = null
    }



    /**
     * The two entry points differ only in their cookie step: Nexgen cookies or the standard set.
     * Both return the configured instance together with the header map from setCookieForUrl.
     */
    companion object{
        fun webViewNexGenSettings(mInstance: WebviewSettings): Pair<WebviewSettings, Map<String, String>> {
            // webViewClientSettings runs first, so webViewUtils exists before any page can
            // navigate or open a popup.
            mInstance.webViewClientSettings()
            mInstance.browserSettings()
            mInstance.cookieSettingsGold()

            return Pair(mInstance, mInstance.setCookieForUrl())
        }

        fun webViewSettings(mInstance: WebviewSettings): Pair<WebviewSettings, Map<String,String>> {

            mInstance.webViewClientSettings()
            mInstance.browserSettings()
            mInstance.cookieSettings()

            return Pair(mInstance, mInstance.setCookieForUrl())
        }
    }

    /**
     * Puts getCommonCookie under "Cookie". In the "LWC" configuration it also adds the Nexgen
     * session and authentication values as entries keyed by their cookie names. Example:
     * nexGenAuth "t" yields the entry ".Nexgen.Authentication" -> "t".
     */
    private fun setCookieForUrl():  Map<String, String> {
        val cookieHeaderMap = HashMap<String, String>()
        cookieHeaderMap["Cookie"] = getCommonCookie()
        val appConfig = AppConfiguration()
        if (appConfig.checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            cookieHeaderMap[".Nexgen.Authentication"] = sharedPrefHelper.getString("nexGenAuth")
            cookieHeaderMap[".Nexgen.Session"] = sharedPrefHelper.getString("nexGenSession")
        }

        return cookieHeaderMap
    }
}
