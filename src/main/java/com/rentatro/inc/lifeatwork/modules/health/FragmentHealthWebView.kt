/*
 * Shows a health benefits web page inside a WebView, with refresh and close buttons. onCreateView
 * sets up the binding and the SharedPrefHelper, then loads the page. The app configuration value
 * picks both the WebView setup and the URL: "LWC" uses the NexGen settings and the connect/app
 * path, while "LW6" uses the standard settings and the health benefits path. Both URLs begin with
 * the protocol and the decrypted "domainname" preference.
 */
package com.rentatro.inc.lifeatwork.modules.health

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.databinding.FragmentHealthWebViewBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class FragmentHealthWebView : BaseFragment() {

    private lateinit var binding: FragmentHealthWebViewBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private lateinit var webviewSettings: WebviewSettings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHealthWebViewBinding.inflate(layoutInflater)
        sharedPrefHelper = SharedPrefHelper(binding.root.context)
        // This must run after sharedPrefHelper is assigned, because both URL builders read from
        // it, and reading an unset lateinit property throws.
        loadHealthBenefitsWebview(binding.root.context)
        binding.refresh.setOnClickListener {
            binding.healthWebView.reload()
            // The progress bar is shown again so the user sees that the reload is in progress.
            binding.healthWebViewProgressBar.visibility = View.VISIBLE
        }
        binding.croswebview.setOnClickListener {
            // The parent health fragment is marked visible before going back, so it shows once
            // this fragment is popped.
            HealthDetailFragment.setParentHealthFragmentVisible(true)
            onBackPressed()
        }
        return binding.root
    }


    /**
     * The parts are joined with no separator, so any slash between the domain and the path has to
     * come from HEALTH_BENEFITS_URL itself.
     */
    private fun getHealthBenefitsUrl(): String {
        val protocol = WebServiceURL.protocol
        val domain = sharedPrefHelper.getDecryptedString("domainname")
        return "$protocol$domain${WebServiceURL.HEALTH_BENEFITS_URL}"
    }

    /**
     * The result has the shape protocol + domain + "/" + connect + "/" + app + "/" +
     * GOLD_PENDING_EOI.
     */
    private fun getNexGenHealthBenefitsUrl(): String {
        val protocol = WebServiceURL.protocol
        val domain = sharedPrefHelper.getDecryptedString("domainname")
        val connect = WebServiceURL.connect
        val app = WebServiceURL.app
        return "$protocol$domain/$connect/$app/${WebServiceURL.GOLD_PENDING_EOI}"
    }

    private fun loadHealthBenefitsWebview(context: Context) {
        webviewSettings =
            WebviewSettings(context, binding.healthWebView, binding.healthWebViewProgressBar)
        // For any value other than "LWC" or "LW6", no URL is loaded and the WebView stays empty.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            val webview = WebviewSettings.webViewNexGenSettings(webviewSettings)
            // Only the WebView held in the first element of the returned pair is used for the
            // load.
            webviewSettings.loadInitialWebview(getNexGenHealthBenefitsUrl(), webview.first.webView)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            val webview = WebviewSettings.webViewSettings(webviewSettings)
            webviewSettings.loadInitialWebview(getHealthBenefitsUrl(), webview.first.webView)
        }
    }
}
