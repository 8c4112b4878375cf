/*
 * Shows a pension page in a web view. The page path comes from the "webUrl" fragment argument, and
 * the URL format is chosen by the "LWC" or "LW6" connect configuration. getBundleData must run
 * before loadPensionWebView, because the URL builders read urlEndPoint. The header gets an empty
 * title, and its back image is replaced with a blank drawable.
 */
package com.rentatro.inc.lifeatwork.modules.pension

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
import com.rentatro.inc.lifeatwork.databinding.FragmentPensionBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class PensionFragment : BaseFragment(),IHeaderIconsClick {

    private lateinit var binding: FragmentPensionBinding
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private lateinit var webViewSettings: WebviewSettings

    companion object{
        private val TAG: String = PensionFragment::class.java.simpleName
        /**
         * These fields sit in the companion object, so every instance shares them, and each
         * onCreateView overwrites them.
         */
        private  var urlEndPoint = ""
        private  var title = ""

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentPensionBinding.inflate(layoutInflater)
        val root = binding.root

        getBundleData()
        sharedPrefHelper = SharedPrefHelper(root.context)
        setHeader(binding.includeHeader.llTopHeader, "", this)
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        loadPensionWebView(root.context)

        return root
    }

    private fun getBundleData() {
        // Both arguments are required: if the arguments or either key are missing, !! throws
        // NullPointerException.
        urlEndPoint = arguments?.getString("webUrl")!!
        title= arguments?.getString("title")!!
    }




    private fun loadPensionWebView(context: Context) {
        webViewSettings = WebviewSettings(context, binding.pensionWebView, binding.pensionProgressBar)
        // If the configuration is neither "LWC" nor "LW6", no page is loaded.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            webViewSettings.loadInitialWebview(getNextGenPensionUrl(),
                WebviewSettings.webViewNexGenSettings(webViewSettings).first.webView)

        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            webViewSettings.loadInitialWebview(getPensionUrl(),
                WebviewSettings.webViewSettings(webViewSettings).first.webView)
        }
    }

    /**
     * Quote characters are stripped from the endpoint. For example, "\"pension/home\"" becomes
     * pension/home, which gives protocol + domain + "/" + connect + "/pension/home".
     */
    private fun getNextGenPensionUrl(): String {
        return  WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.connect + "/" +
                urlEndPoint.replace("\"", "")
    }

    /**
     * The at_your_fingertips_url string resource sits between the domain and the endpoint, and no
     * separator is added around it.
     */
    private fun getPensionUrl(): String {
        return WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname")+getString(R.string.at_your_fingertips_url)+
                urlEndPoint.replace("\"", "")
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




}
