/*
 * Shows the benefits website in a WebView under a branded header with back and reload buttons.
 * onCreateView inflates the binding, wires the header, creates the shared-preference helper and
 * then loads the site. The app configuration picks the URL and the WebView settings: the LWC URL
 * built from the stored domain plus the connect and app segments, or the LW6 URL. For any other
 * configuration value nothing is loaded.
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
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings.Companion.webViewNexGenSettings
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings.Companion.webViewSettings
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentBenefitsWebViewBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class FragmentBenefitsWebView : BaseFragment(), IHeaderIconsClick {
    companion object {
        private val TAG: String = FragmentBenefitsWebView::class.java.simpleName
    }

    private lateinit var binding: FragmentBenefitsWebViewBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper

    private lateinit var webviewSettings: WebviewSettings


    /**
     * Joins the protocol, the decrypted stored domain name and the benefits path with no separator
     * added. It reads sharedPrefHelper, so that helper must be set first.
     */
    private val benefitsWebsiteUrl: String
        get() {
            return WebServiceURL.protocol +
                    sharedPrefHelper.getDecryptedString("domainname") + WebServiceURL.BENEFITS_WEBSITE_URL
        }
    /**
     * Puts slashes between the domain and the connect, app and Gold path segments, giving protocol
     * + domain/connect/app/path.
     */
    private val benefitsWebsiteUrlGold: String
        get() {
            return WebServiceURL.protocol +
                    sharedPrefHelper.getDecryptedString("domainname")+"/" + WebServiceURL.connect+"/" + WebServiceURL.app+"/" + WebServiceURL.GOLD_BENEFITS_WEBSITE_URL
        }


    private fun loadBenefitsWebsite(context: Context) {
        // The configuration is read again for the second branch, so each check calls
        // checkConnectAppConfiguration anew.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            webviewSettings = WebviewSettings(context, binding.benefitsWebView, binding.webViewProgressBar)

            val webviewNexgen = WebviewSettings.webViewNexGenSettings(webviewSettings)
            // Loads through the WebView returned by the NexGen settings, passing false as a third
            // argument that the LW6 branch leaves out.
            webviewSettings.loadInitialWebview(benefitsWebsiteUrlGold, webviewNexgen.first.webView,false)
        }

else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            webviewSettings = WebviewSettings(context, binding.benefitsWebView, binding.webViewProgressBar)

            // This local shadows the field. The field still holds the WebviewSettings instance
            // that does the loading.
            val webviewSettings = WebviewSettings.webViewSettings(this.webviewSettings)
            this.webviewSettings.loadInitialWebview(benefitsWebsiteUrl, webviewSettings.first.webView)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBenefitsWebViewBinding.inflate(layoutInflater)
        val view: View = binding.root
        setHeader(
            binding.includeHeader.llHeaderMain,
            getString(R.string.website),
            this,
            showBranding = true
        )
        binding.includeHeader.back.setOnClickListener {
            onClickBack()
        }
        binding.includeHeader.imgReloadPage.setOnClickListener {
            onClickReloadButton()
        }

            // Must run before loadBenefitsWebsite, since the URL getters and the configuration
            // check read this helper.
            sharedPrefHelper = SharedPrefHelper(view.context)
        loadBenefitsWebsite(view.context)

        return view
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    fun onClickReloadButton() {
        binding.benefitsWebView.reload()
    }

    override fun onClickBack() {
        onBackPressed()
    }

}
