/*
 * Shows the Health Equity page inside a WebView held by the savings layout. onCreateView inflates
 * the binding and creates the SharedPrefHelper before it calls loadHealthEquity. That order
 * matters because the URL getters read that helper, and the lateinit field would throw if read
 * first. loadHealthEquity picks the WebView settings from the connect app configuration and loads
 * a single sign-on URL built from the stored domain, and onClickBack stops any page load before
 * leaving.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentSavingsMoreBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class HealthEquityFragment : BaseFragment(), IHeaderIconsClick {
    private lateinit var binding: FragmentSavingsMoreBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private lateinit var webViewSettings : WebviewSettings

    companion object {
        private const val TAG = "HealthEquityFragment"
    }
    /**
     * Rebuilt on every read from the protocol, the decrypted "domainname" preference and the
     * HEALTH_EQUITY_SSO_URL path. healthEquityUrl below assembles the same parts.
     */
    private val healthEquityNexGenUrl: String
        get() {
            return "${WebServiceURL.protocol}${sharedPrefHelper.getDecryptedString("domainname")}${WebServiceURL.HEALTH_EQUITY_SSO_URL}"
        }

    private val healthEquityUrl: String
        get() {
            return "${WebServiceURL.protocol}${sharedPrefHelper.getDecryptedString("domainname")}${WebServiceURL.HEALTH_EQUITY_SSO_URL}"
        }

    private fun loadHealthEquity(context: Context){
        val pair: Pair<WebviewSettings, Map<String, String>>
        webViewSettings = WebviewSettings(context, binding.savingsWebView, binding.webViewProgressBar)
        // Only "LWC" and "LW6" load a page, and any other configuration value leaves the WebView
        // empty. A new AppConfiguration is created for each check.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            pair = WebviewSettings.webViewNexGenSettings(webViewSettings)
            webViewSettings.loadInitialWebview(healthEquityNexGenUrl, pair.first.webView)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            pair = WebviewSettings.webViewSettings(webViewSettings)
            webViewSettings.loadInitialWebview(healthEquityUrl, pair.first.webView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSavingsMoreBinding.inflate(layoutInflater)
        sharedPrefHelper = SharedPrefHelper(binding.root.context)
        loadHealthEquity(binding.root.context)
        setHeader(binding.includeHeader.llTopHeader, "", this)
        // Replaces the header's back icon with the blank drawable, after setHeader has wired the
        // header to this fragment's click handlers.
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        return binding.root
    }

    override fun onClickBack() {
        // The WebView is stopped and back navigation run only while the fragment is attached to an
        // activity.
        if (activity!=null) {
            binding.savingsWebView.stopLoading()
            onBackPressed()
        }
    }

    override fun onClickChat() {

    }
}
