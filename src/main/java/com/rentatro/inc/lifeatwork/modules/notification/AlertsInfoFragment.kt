/*
 * Shows an alerts page in a web view. Both the page's URL and the header title depend on the
 * connect configuration value, which is either "LWC" or "LW6". onCreateView creates the
 * SharedPrefHelper first because the configuration check and both URL builders read it. When the
 * fragment is hidden, the web view is blanked and its history is cleared. When it is shown again,
 * the page is rebuilt through the same load path. Back and chat taps from the header go to
 * onBackPressed and to MainActivity.
 */
package com.rentatro.inc.lifeatwork.modules.notification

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
import com.rentatro.inc.lifeatwork.databinding.FragmentAlertsInfoBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class AlertsInfoFragment : BaseFragment(), IHeaderIconsClick {

    private lateinit var binding: FragmentAlertsInfoBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private lateinit var webViewSettings: WebviewSettings

    companion object {
        private val TAG: String = AlertsInfoFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlertsInfoBinding.inflate(layoutInflater)
        val root = binding.root
        // This must run before loadAlertInfoWebView, or the lateinit read inside that method
        // throws UninitializedPropertyAccessException.
        sharedPrefHelper = SharedPrefHelper(root.context)
        loadAlertInfoWebView(root.context)


        // If the configuration is neither "LWC" nor "LW6", no header title is set and no page is
        // loaded.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            setHeader(binding.includeHeader.llTopHeader, getString(R.string.actions), this)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            setHeader(binding.includeHeader.llTopHeader, getString(R.string.tab_notifications), this)
        }


        return root

    }

    private fun loadAlertInfoWebView(context: Context) {
        // A new WebviewSettings is created on every load, so each reload from onHiddenChanged
        // replaces the previous instance.
        webViewSettings = WebviewSettings(context,binding.alertsInfoWebView, binding.alertsInfoProgressBar)
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            webViewSettings.loadInitialWebview(getNextGenSavingsUrl(),WebviewSettings.webViewNexGenSettings(
                webViewSettings).first.webView)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            webViewSettings.loadInitialWebview(getSavingsUrl(), WebviewSettings.webViewSettings(webViewSettings).first.webView)
        }
    }



    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * This assumes the host activity is MainActivity; any other host makes the cast throw
     * ClassCastException.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    /**
     * The result has the form protocol + domain + "/" + connect + "/" + app + "/" +
     * GOLD_ALERT_INFO. The domain is the decrypted "domainname" preference.
     */
    private fun getNextGenSavingsUrl(): String {
        return WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.connect + "/" +
                WebServiceURL.app + "/" +
                WebServiceURL.GOLD_ALERT_INFO
    }
    /**
     * No separator is inserted here, so ALERT_INFO is joined straight onto the domain.
     */
    private fun getSavingsUrl(): String {
        return WebServiceURL.protocol +
                sharedPrefHelper.getDecryptedString("domainname") +
                WebServiceURL.ALERT_INFO
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.alertsInfoWebView.clearHistory()
            // Loading about:blank after clearing history leaves the hidden web view showing an
            // empty page.
            binding.alertsInfoWebView.loadUrl("about:blank")
//             clear web view
        } else {
            // The progress bar is made visible before the reload so it shows while the page loads
            // again.
            binding.alertsInfoProgressBar.visibility = View.VISIBLE
            loadAlertInfoWebView(requireContext())
//              reload web view when it comes to front
        }
    }
}
