/*
 * Hosts a web view that opens one page, chosen from the fragment arguments and the stored app
 * configuration. onCreateView reads the "NEXTPAGE" and "directLink" arguments into fields and asks
 * getUrl for an address. Only when that address is non-empty does it call loadWebView, which wraps
 * the binding's web view and progress bar in a WebviewSettings and loads the page. Header back and
 * chat taps arrive through IHeaderIconsClick.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings.Companion.webViewNexGenSettings
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings.Companion.webViewSettings
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentRwdWebViewBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class RWDWebView : BaseFragment(), IHeaderIconsClick {
    /**
     * Set only from the "directLink" argument, and returned unchanged by getUrl for LWC, so an
     * empty value there means no page is loaded.
     */
    private var directlink : String = ""
    /**
     * Stays null when no "NEXTPAGE" argument is given; Kotlin's String?.equals then returns false
     * for every page name, so getUrl yields "" outside LWC.
     */
    private var nextPage: String? = null
    private lateinit var webViewSettings: WebviewSettings
    lateinit var binding: FragmentRwdWebViewBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper

    companion object {
        private const val TAG = "RWDWebView"
    }


    /**
     * Returns the page to open: the direct link for LWC, otherwise the URL for the requested page.
     */
    private fun getUrl(): String {
        // A new AppConfiguration is built on every call and reads the configuration through
        // sharedPrefHelper, which must already be assigned or the lateinit access throws.
        val appConfiguration = AppConfiguration()
        // LWC wins over nextPage: in that mode the requested page name is ignored and the direct
        // link is used as is.
        return if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            directlink
        } else if (nextPage.equals(
                "TRANS_LE_CONFIRMATION",
                ignoreCase = true
            ) || nextPage.equals("TRANS_LE_MAKE_ELECTIONS", ignoreCase = true)
        ) {
            "${WebServiceURL.protocol}${
                sharedPrefHelper.getDecryptedString(
                    "domainname"
                )
            }${WebServiceURL.LIFE_EVENTS_CONFIRMATION}"
        } else if (nextPage.equals("HEALTH_BENEFITS", ignoreCase = true)) {
            "${WebServiceURL.protocol}${
                sharedPrefHelper.getDecryptedString(
                    "domainname"
                )
            }${WebServiceURL.HEALTH_BENEFITS_URL}"
        } else ""

    }


    /**
     * Loads the page for the current app configuration into the web view.
     */
    private fun loadWebView(it: Context) {
        // Created anew on each load and kept in the field; it ties the web view to its progress
        // bar for the client setup below.
        webViewSettings =
            WebviewSettings(it, binding.rwdWebView, binding.webViewProgressBar)
        val appConfiguration = AppConfiguration()

        if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            // For LWC the next-gen client setup is used, and the first member of its result
            // supplies the web view that receives the page.
            val mViewWebClientPostingNextGenProcess = WebviewSettings.webViewNexGenSettings(webViewSettings)
            if (!TextUtils.isEmpty(getUrl())) {
                getUrl().let {
                    webViewSettings.loadInitialWebview(
                        it, mViewWebClientPostingNextGenProcess.first.webView
                    )
                }
            }
            webViewSettings.loadInitialWebview(
                getUrl(), mViewWebClientPostingNextGenProcess.first.webView
            )
        } else if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            // LW6 uses the other client setup; for any other configuration value nothing is
            // loaded, though webViewSettings has still been created.
            val mViewWebClientPostingProcess = WebviewSettings.webViewSettings(webViewSettings)
            if (!TextUtils.isEmpty(getUrl())) {
                getUrl().let {
                    webViewSettings.loadInitialWebview(
                        it, mViewWebClientPostingProcess.first.webView
                    )
                }
            }
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    override fun onClickChat() {
        // The cast throws if the fragment is detached or hosted by another activity, so chat works
        // only inside MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.handleChatListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRwdWebViewBinding.inflate(layoutInflater)
        val root = binding.root
        // Must be assigned before the getUrl call below, because getUrl and loadWebView both read
        // this lateinit field.
        sharedPrefHelper = SharedPrefHelper(root.context)


        // Only a non-null argument overwrites nextPage, so a missing key leaves it null.
        arguments?.let {
            if (it.getString("NEXTPAGE") != null) nextPage =
                arguments?.getString("NEXTPAGE")
        }

        arguments?.let {
            // The !! cannot fail here, since the same key in the same bundle was just checked to
            // be non-null.
            if (it.getString("directLink") != null) directlink =
                arguments?.getString("directLink")!!
        }

        // Example: with configuration LW6 and NEXTPAGE "health_benefits", the case-insensitive
        // match gives protocol + domain + HEALTH_BENEFITS_URL and the page loads; with no NEXTPAGE
        // the result is "" and the web view stays empty.
        if (getUrl() != "") {
            loadWebView(root.context)
        }

        // The header gets an empty title, and this fragment is passed as the IHeaderIconsClick
        // listener.
        setHeader(binding.includeHeader.llTopHeader, "", this)

        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        return root
    }
}
