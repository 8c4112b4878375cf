/*
 * Fragment that shows a life event in a WebView. In onCreateView it sets up the preferences
 * helper, reads the event identifier from its arguments and loads a URL chosen by the app
 * configuration. The close view triggers back navigation, and the page reloads when the fragment
 * is shown again.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.databinding.FragmentLifeEventWebviewBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class LifeEventsWebview : BaseFragment(){
    private lateinit var webViewSettings: WebviewSettings
    private var identifier: String? = null
    private lateinit var binding: FragmentLifeEventWebviewBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper


    private val sharedPrefs: SharedPrefHelper? by lazy {
        context?.let { SharedPrefHelper(it) }
    }

    private fun getIdentifierFromBundle() {
        // A missing argument becomes the text "null" here, because toString on a null String
        // returns that text.
        identifier = arguments?.getString("identifier").toString()
    }

    /**
     * Rebuilt on each read from the protocol, the decrypted domain name, a slash, the life event
     * path and then the identifier.
     */
    private val dynamicUrl: String
        get() = WebServiceURL.protocol + sharedPrefs?.getDecryptedString("domainname") + "/" + WebServiceURL.LIFE_EVENT_WEBVIEW_URL + identifier
    /**
     * Reads the lateinit sharedPrefHelper, so it may be read only after onCreateView has set it.
     */
    private val dynamicUrlGold: String
        get() = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/"+ identifier


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLifeEventWebviewBinding.inflate(layoutInflater)
        val root = binding.root
        sharedPrefHelper = SharedPrefHelper(root.context)

        // The identifier must be read before loading, since both URLs end with it.
        getIdentifierFromBundle()
        loadDynamicViewCard(root.context)

        binding.croswebview.setOnClickListener { onBackPressed() }
        return root
    }

    private fun loadDynamicViewCard(context: Context) {
        val webview = binding.lifeEventWebView
        val progressBar = binding.webViewProgressBar
        webViewSettings = WebviewSettings(context, webview, progressBar)


        //region Configure WebView against app configuration
        val appConfiguration = AppConfiguration()
        // A result of "LWC" uses the next-gen settings with dynamicUrlGold, and "LW6" uses the
        // standard settings with dynamicUrl; any other value loads no page.
        if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            val webViewSetting = WebviewSettings.webViewNexGenSettings(webViewSettings)
            webViewSettings.loadInitialWebview(dynamicUrlGold, webViewSetting.first.webView)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            val webViewSetting = WebviewSettings.webViewSettings(webViewSettings)
            webViewSettings.loadInitialWebview(dynamicUrl, webViewSetting.first.webView)
        }
        //endregion
    }


    companion object {
        private val TAG: String = LifeEventsWebview::class.java.simpleName
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads the page each time the fragment becomes visible again.
        if (!isHidden) {
            binding.lifeEventWebView.reload()
        }
    }
}
