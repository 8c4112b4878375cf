package com.rentatro.inc.lifeatwork.modules.registration.sso

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.databinding.ActivitySsoLoginBinding
import com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions.DeviceVerificationActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import java.net.URL
import java.util.Objects

class SSOLoginActivity : BaseActivity() {
    private val binding by lazy { ActivitySsoLoginBinding.inflate(layoutInflater) }
    private lateinit var sessionUtils: SessionUtils
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private var callback: String? = null
    private var redirectUrl: String? = null
    /**
     * Set once a session value from an in-domain page has been saved; navigation waits for it.
     */
    private var isSessionStored = false
    private var smSESSION = ""
    private var ott: String? = null

    /**
     * Makes navigation one-shot: once true, later pages or links cannot start the verification
     * screen again.
     */
    private var newActivityStarted = false
    /**
     * Limits how many in-domain SMSESSION pages are handled: starting at 1, the check count <= 2
     * lets the first two through (1 to 2, 2 to 3) and ignores the rest.
     */
    private var count = 1
    /**
     * Host suffix that session pages must match; read from the intent and settable only inside
     * this class.
     */
    var domain: String? = null
        private set


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        count = 1
        // Without extras the activity returns before the WebView gets a client or a URL, leaving
        // the layout with nothing loaded.
        val bundle = this.intent.extras ?: return
        if (!bundle.isEmpty) {
            // Both keys must be present; if either is missing, redirectUrl and domain stay null
            // and no page is loaded.
            if (bundle.containsKey("redirectUrl") && bundle.containsKey("domain")) {
                redirectUrl = bundle.getString("redirectUrl")
                domain = bundle.getString("domain")
            }
        }
        sharedPrefHelper = SharedPrefHelper(this)
        sessionUtils = SessionUtils()
        binding.webView.webViewClient = webViewClient
        isSessionStored = false
        newActivityStarted = false
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Starts from empty history, cache and cookies, so session values read later come from
        // this sign-in.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        clearCookies(this)
        // Shows the progress bar until the first page finishes; onPageFinished then reveals the
        // WebView.
        setWebViewVisibility(false)
        binding.webView.settings.javaScriptEnabled = true
        if (redirectUrl != null) {
            if (redirectUrl!!.startsWith("https://")) {
                binding.webView.loadUrl(redirectUrl!!)
            } else {
                binding.webView.loadUrl("https://$redirectUrl")
            }
        }
    }

    /**
     * Compares case-insensitively on whole labels: with domain .Corp.com the suffix becomes
     * corp.com, so corp.com and sso.corp.com match but mycorp.com does not. A null or empty host,
     * or a domain made only of dots, gives false.
     */
    private fun isHostInDomain(host: String?, domain: String): Boolean {
        if (host.isNullOrEmpty()) return false
        val h = host.lowercase()
        val d = domain.lowercase().trimStart('.')
        if (d.isEmpty()) return false
        return h == d || h.endsWith(".$d")
    }

    private fun clearCookies(context: Context) {
        // Removes every cookie held by the app-wide CookieManager, not only this WebView's, then
        // flushes so the removal is persisted.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private var webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Every finished page, redirects included, reveals the WebView.
            setWebViewVisibility(true)
            try {
                // URL throws for a null or malformed url; the catch below swallows it, so such a
                // page is skipped.
                val urlValue = URL(url)
                val sm = sessionUtils.getSMSESSIONFromWebUrl(url)
                // A null session value turns into the text null here, which the checks below treat
                // as absent.
                smSESSION = sm.smSession.toString()
                val iPlanetDirectoryPro = sm.iPlanetDirectoryPro.toString()
                if (!iPlanetDirectoryPro.equals("null", ignoreCase = true)) {
                    // domain!! throws when no domain came with the intent; the catch then ignores
                    // the page.
                    if (isHostInDomain(urlValue.host, domain!!)) {
                        // A token ID found on an in-domain page is saved under tokenID and counts
                        // as a stored session; navigation still needs callback and ott.
                        sharedPrefHelper.saveString("tokenID", iPlanetDirectoryPro)
                        isSessionStored = true
                        startDeviceVerificationScreen(view)
                    }
                }
                if (smSESSION.isNotEmpty() && smSESSION != "null") {
                    if (isHostInDomain(urlValue.host, domain!!)) {
                        if (count <= 2) {
                            count++
                            isSessionStored = true
                            sessionUtils.setSMSESSION(smSESSION, sharedPrefHelper)
                            startDeviceVerificationScreen(view)
                        }
                    } else {
                        // An SMSESSION seen on an off-domain host is discarded rather than stored.
                        smSESSION = ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("lawreg://")) {
                getAllParamsFormUrl(view, url)
            } else {
                view.loadUrl(url)
            }
            return true
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }
    }

    /**
     * Takes the first value of callback and of ott from the link's query; a parameter the link
     * lacks leaves that field as it was.
     */
    private fun getAllParamsFormUrl(view: WebView, url: String) {
        val uri = Uri.parse(url)
        if (uri.getQueryParameters("callback") != null && uri.getQueryParameters(
                "callback"
            ).size > 0
        ) {
            callback = uri.getQueryParameters("callback")[0]
        } else {
            try {
                val queryParameter = Objects.requireNonNull(uri.getQueryParameter("callback"))
                callback = queryParameter.replace(Regex(" "), "+")
            } catch (e: Exception) {
            }
        }
        if (uri.getQueryParameters("ott") != null && uri.getQueryParameters("ott").size > 0) {
            ott = uri.getQueryParameters("ott")[0]
        } else {
            try {
                val queryParameter = Objects.requireNonNull(uri.getQueryParameter("ott"))
                ott = queryParameter.replace(Regex(" "), "+")
            } catch (e: Exception) {
            }
        }
        // Navigation is tried as soon as both are known; it still needs a stored session, so if
        // the link comes first, a later in-domain page that stores one completes it.
        if (ott != null && callback != null) {
            startDeviceVerificationScreen(view)
        }
    }

    private fun setWebViewVisibility(show: Boolean) {
        // Showing acts only while the WebView is GONE, so repeated page finishes change nothing.
        if (show) {
            if (binding.webView.visibility == View.GONE) {
                binding.webView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
        }
    }

    private fun startDeviceVerificationScreen(view: WebView?) {
        if (!newActivityStarted) {
            // Proceeds only when callback and ott are non-empty and a session is stored; the flag
            // set first blocks any second start.
            if (callback != null && callback!!.isNotEmpty()) {
                if (ott != null && ott!!.isNotEmpty() && isSessionStored) {
                    newActivityStarted = true
                    val intent = Intent(this, DeviceVerificationActivity::class.java)
                    intent.putExtra("callback", callback)
                    intent.putExtra("ott", ott)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    startActivity(intent)
                    // Finishing this activity keeps the login page out of the way behind the
                    // verification screen.
                    finish()
                    view!!.stopLoading()
                }
            }
        }
    }

    /**
     * Back is swallowed: the button neither leaves the login screen nor steps back in the WebView.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }
}
