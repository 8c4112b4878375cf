/*
 * Shows a web page inside a fragment, picking the URL and WebView setup from the app configuration
 * stored in shared preferences. onViewCreated reads the arguments first, because every URL builder
 * uses urlEndPoint. It then takes one of three paths: the LWC path, the LW6 path with the
 * after-login flag, and the LW6 path without it, which sets up the WebView by hand. The header is
 * wired afterwards whichever path ran. CustomWebViewClient shares the isInitial state with the
 * fragment, so the WebView stays hidden behind the progress bar until a page finishes.
 */
package com.rentatro.inc.lifeatwork.common.webview

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.ActivityCustomWebViewBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefConstants
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class CustomWebViewActivity : BaseFragment(),
    IHeaderIconsClick {
    private lateinit var sharedPrefs: SharedPrefHelper
    private var urlEndPoint: String? = null
    private var headerTitle = ""
    private lateinit var binding: ActivityCustomWebViewBinding
    private lateinit var webviewSettings: WebviewSettings
    /**
     * Starts as "show" and is set to "hide" by the first onPageFinished, so only page starts
     * before then hide the WebView.
     */
    private var isInitial = "show"
    /**
     * Stays null when there is no arguments bundle, and a null flag takes the else branch in
     * onViewCreated.
     */
    private var afterLoginUrl: Boolean? = false
    private fun getBundleData(){
        // A missing title becomes the text "null", because toString is called on a nullable value.
        headerTitle = arguments?.getString("title").toString()
        urlEndPoint = arguments?.getString("url_end_point")
        afterLoginUrl = arguments?.getBoolean("AFTER_LOGIN_URL", false)
    }
    /**
     * Joins protocol, domain and endpoint with no separator, so urlEndPoint must carry its own
     * leading slash: protocol P, domain D and endpoint "/x" give "PD/x".
     */
    private fun getLwWebsiteUrl(): String {
        return ("${WebServiceURL.protocol}${sharedPrefs.getDecryptedString("domainname")}${urlEndPoint}")
    }
    /**
     * Adds slashes between the connect and app segments and before the endpoint, so an endpoint
     * "x" yields "PD/connect/app/x" from the WebServiceURL parts.
     */
    private fun getWebsiteUrlGold(): String {
        return    ("${WebServiceURL.protocol}${sharedPrefs.getDecryptedString("domainname")}/${
            WebServiceURL.connect
        }/${WebServiceURL.app}/${urlEndPoint}")
    }
    /**
     * Used for LWC; it pairs the NexGen settings variant with the URL from getWebsiteUrlGold.
     */
    private fun loadCustomWebsite(context:Context){
        webviewSettings= WebviewSettings(context,binding.webView,binding.progressBar)
        val webSettings = WebviewSettings.webViewNexGenSettings(webviewSettings)
        webviewSettings.loadInitialWebview(getWebsiteUrlGold(),webSettings.first.webView)
    }
    /**
     * Used for LW6 after login; it pairs the plain settings variant with the URL from
     * getLwWebsiteUrl.
     */
    private fun loadLWCustomWebsite(context:Context) {
        webviewSettings= WebviewSettings(context,binding.webView,binding.progressBar)
        val webSettings = WebviewSettings.webViewSettings(webviewSettings)
        webviewSettings.loadInitialWebview(getLwWebsiteUrl(),webSettings.first.webView)
    }
    private fun setUpWebView() {
       // Without connectivity nothing is configured or loaded, and the WebView stays blank.
       if ( ConnectivityUtils.checkInternetConnectivity(requireContext()) ) {
               binding.progressBar.visibility = View.VISIBLE
               // Only this path installs CustomWebViewClient, so the isInitial hide-and-show logic
               // applies here.
               binding.webView.webViewClient = CustomWebViewClient()
               binding.webView.settings.javaScriptEnabled = true
               binding.webView.settings.domStorageEnabled = true
               binding.webView.overScrollMode = View.OVER_SCROLL_NEVER
               binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
               binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
               val cookieManager = CookieManager.getInstance()
               cookieManager.setAcceptCookie(true)
               // Stored cookies are cleared before the saved ones are set, since clearing
               // afterwards would drop them before loadUrl sends its request.
               cookieManager.removeAllCookie()
               cookieManager.removeSessionCookie()
               // The five saved cookie strings are all stored against the decrypted "domainname"
               // value.
               cookieManager.setCookie(sharedPrefs.getDecryptedString("domainname"),sharedPrefs.getString("ValuSmsesionSP"))
               cookieManager.setCookie(sharedPrefs.getDecryptedString("domainname"), sharedPrefs.getString("firstSession"))
               cookieManager.setCookie(sharedPrefs.getDecryptedString("domainname"),sharedPrefs.getString(
                   SharedPrefConstants.wtsdcCookies))
               cookieManager.setCookie(sharedPrefs.getDecryptedString("domainname"),sharedPrefs.getString(
                   SharedPrefConstants.logontypeCookies))
               cookieManager.setCookie(sharedPrefs.getDecryptedString("domainname"),sharedPrefs.getString(SharedPrefConstants.clientCookies))
               // Builds the URL from "cdomainname", the portal and helpcont parts, the clientId
               // and the endpoint.
               val URL = WebServiceURL.protocol + sharedPrefs.getDecryptedString("cdomainname") + "/" + WebServiceURL.portal + "/" + WebServiceURL.helpcont + sharedPrefs.getString("clientId") +"/"+ urlEndPoint
               binding.webView.loadUrl(URL)
           }
        }
    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(webview: WebView, url: String, facIcon: Bitmap?) {
            if (isInitial == "show") {
                binding.progressBar.visibility = View.VISIBLE
                webview.visibility = View.INVISIBLE
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Once a page has finished, later onPageStarted calls no longer hide the WebView or
            // show the progress bar.
            isInitial = "hide"
            binding.progressBar.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ActivityCustomWebViewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPrefs = SharedPrefHelper(requireContext())
        getBundleData()
        // Any configuration value other than LWC or LW6 loads no page, but the header is still set
        // up below.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            binding.webView.visibility = View.VISIBLE
            loadCustomWebsite(view.context)
        }else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            if (afterLoginUrl == false) {
                setUpWebView()
            }else {
                binding.webView.visibility = View.VISIBLE
                loadLWCustomWebsite(view.context)
            }
        }
        setHeader(binding.includeHeader.llHeaderMain, headerTitle,this )
        // Shows a blank image in place of the back icon, while the back area still responds to
        // clicks.
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        binding.includeHeader.back.setOnClickListener {
            onClickBack()
        }
        binding.includeHeader.imgChat.setOnClickListener {
            onClickChat()
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * Passes the chat action to the host activity, and the cast throws if the host is not a
     * MainActivity.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }
}
