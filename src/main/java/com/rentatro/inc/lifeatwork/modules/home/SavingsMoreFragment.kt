/*
 * Loads the savings address for the stored domain into the web view. onCreateView first sets up
 * sharedPrefHelper, then loadSavingsCard picks the address builder by app configuration:
 * getNextGenSavingsUrl for LWC, getSavingsUrl for LW6, and no page for any other value. The web
 * view reloads each time the fragment becomes visible again after being hidden, and a back tap
 * stops any loading before leaving.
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
import com.rentatro.inc.lifeatwork.databinding.FragmentSavingsMoreBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

/**
 * Shows the savings page in a web view.
 */
class SavingsMoreFragment : BaseFragment(), IHeaderIconsClick {
    private lateinit var binding: FragmentSavingsMoreBinding
    private lateinit var webViewSettings: WebviewSettings
    private lateinit var sharedPrefHelper: SharedPrefHelper

    companion object {
        private const val TAG = "SavingsMoreFragment"
    }

    override fun onClickBack() {
        // When the fragment is detached, the tap is ignored entirely: the web view is not stopped
        // and back is not handled.
        if (activity != null) {
            binding.savingsWebView.stopLoading()
            onBackPressed()
        }
    }

    override fun onClickChat() {
        // The cast throws if the fragment is detached or hosted outside MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.handleChatListener()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavingsMoreBinding.inflate(layoutInflater)
        val root = binding.root
        // Set before loadSavingsCard, because both URL builders read this lateinit field.
        sharedPrefHelper = SharedPrefHelper(root.context)

        loadSavingsCard(root.context)
        // The title is the savings tab string, and this fragment is passed as the
        // IHeaderIconsClick listener.
        setHeader(binding.includeHeader.llTopHeader, getString(R.string.tab_savings), this)
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        return root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Here isHidden equals the hidden argument, so the reload runs only on becoming visible,
        // refreshing the page every time the fragment is shown again.
        if (!isHidden) {
            binding.savingsWebView.reload()
        }
    }

    /**
     * Builds the LWC savings address from the stored "domainname", in the form protocol + domain +
     * "/" + SAVINGS_URL_GOLD.
     */
    private fun getNextGenSavingsUrl(): String {
        return "${WebServiceURL.protocol}${
            sharedPrefHelper.getDecryptedString(
                "domainname"
            )
        }/${WebServiceURL.SAVINGS_URL_GOLD}"
    }

    private fun getSavingsUrl(): String {
        // Unlike the LWC address, no "/" is inserted here, so SAVINGS_URL follows the domain
        // directly.
        return "${WebServiceURL.protocol}${
            sharedPrefHelper.getDecryptedString(
                "domainname"
            )
        }${WebServiceURL.SAVINGS_URL}"
    }

    private fun loadSavingsCard(it: Context) {
        webViewSettings =
            WebviewSettings(it, binding.savingsWebView, binding.webViewProgressBar)

        val appConfiguration = AppConfiguration()
        // Unlike RWDWebView, there is no empty-address check: the built URL is loaded as it is.
        if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            val mViewWebClientPostingNextGenProcess = WebviewSettings.webViewNexGenSettings(webViewSettings)
            webViewSettings.loadInitialWebview(
                getNextGenSavingsUrl(),
                mViewWebClientPostingNextGenProcess.first.webView
            )
        } else if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            // LW6 uses the other client setup; any other configuration value loads nothing and
            // leaves the web view blank.
            val mViewWebClientPostingProcess = WebviewSettings.webViewSettings(webViewSettings)
            webViewSettings.loadInitialWebview(
                getSavingsUrl(),
                mViewWebClientPostingProcess.first.webView
            )
        }
    }
}
