/*
 * Shows the page whose address arrives in the launching intent's "thirdPartyUrl" extra inside a
 * web view, with a close button that goes back and a reload button that reloads the current page.
 * onCreate must inflate the binding and create the shared-preference helper before loadWebView
 * runs, because loading reads both. Each permission request first stores its caller's callback in
 * a field and then asks the system. onRequestPermissionsResult later uses the request code to pick
 * which stored callback hears the answer.
 */
package com.rentatro.inc.lifeatwork.modules.home.thirdparty

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.databinding.ActivityThirdPartyWebviewBinding
import com.rentatro.inc.lifeatwork.domain.common.utilities.Constants
import com.rentatro.inc.lifeatwork.modules.landing.OnCamPermissionResult
import com.rentatro.inc.lifeatwork.modules.landing.OnPermissionResult
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class ThirdPartyWebView : BaseActivity() {
    private lateinit var webviewSettings: WebviewSettings
    private lateinit var binding: ActivityThirdPartyWebviewBinding
    private var callback: OnPermissionResult? = null
    private var callbackForCameraPermission: OnCamPermissionResult? = null
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private var thirdPartyUrl: String = ""


    /**
     * Because isMNC returns true, the runtime grant check always runs, and the result is true only
     * for a granted permission.
     */
    private fun hasSelfPermission(context: Context?, permission: String?): Boolean {
        return if (isMNC()) {
            ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    private fun isMNC() = true

    /**
     * Picks the web view setup from the configuration string kept in shared preferences. "LWC"
     * uses webViewNexGenSettings and "LW6" uses webViewSettings, and both then load thirdPartyUrl.
     * Any other value creates the settings object but loads no page.
     */
    private fun loadWebView(context: Context) {
        webviewSettings = WebviewSettings(context, binding.webviewnew, binding.progressBar)
        val appConfiguration = AppConfiguration()
        if (appConfiguration.checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            val webviewContainer = WebviewSettings.webViewNexGenSettings(webviewSettings).first
            webviewSettings.loadInitialWebview(thirdPartyUrl, webviewContainer.webView)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            val webviewContainer = WebviewSettings.webViewSettings(webviewSettings).first
            webviewSettings.loadInitialWebview(thirdPartyUrl, webviewContainer.webView)
        }

    }
    /**
     * Returns true only when every entry is granted. An empty array has nothing to reject, so it
     * also yields true.
     */
    private fun verifyPermissions(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * True only when the camera permission and both storage permissions are granted. Unlike
     * checkPermission, it has no Android 13 shortcut, so the storage checks run on every version.
     */
    fun checkCameraPermission(): Boolean {
        return !(!hasSelfPermission(activity, Manifest.permission.CAMERA) ||
                !hasSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !hasSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * True only when both storage permissions are granted. From Android 13 on, where the storage
     * permissions can no longer be granted, this returns true without checking storage access.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        return !(!hasSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !hasSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThirdPartyWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPrefHelper = SharedPrefHelper(binding.root.context)
        if (intent.hasExtra("thirdPartyUrl")){
            thirdPartyUrl =intent.getStringExtra("thirdPartyUrl").toString()
        }
        // A blank address shows an error toast and asks the dispatcher to go back.
        if (thirdPartyUrl.isBlank() || thirdPartyUrl.equals("",true)){
            showToastMessage(getString(R.string.error_something_went_wrong))
            onBackPressedDispatcher.onBackPressed()
        }
        // Shows the raw address as the header text.
        binding.settxtid.text=thirdPartyUrl
        binding.crosWebview.setOnClickListener(::onBackClick)
        loadWebView(this)
        binding.reloadWeb.setOnClickListener(::onReloadClick)

    }
    private fun onReloadClick(v: View) {
        binding.webviewnew.reload()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Routes the result to the callback stored by the matching request method. If no callback
        // was stored, the safe call drops the result. Unknown codes go to the superclass.
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            if (verifyPermissions(grantResults)) {
                callback?.onPermissionGranted()
            } else {
                callback?.onPermissionDenied()
            }
        } else if (requestCode == Constants.CAM_PERMISSION_REQUEST_CODE) {
            if (verifyPermissions(grantResults)) {
                callbackForCameraPermission?.onCamPermissionGranted()
            } else {
                callbackForCameraPermission?.onCamPermissionDenied()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Both request methods ask for the same Constants.PERMISSIONS set and differ only in request
     * code. Each new call replaces any earlier stored callback.
     */
    fun requestCameraPermission(callbackForCameraPermission: OnCamPermissionResult) {
        this.callbackForCameraPermission = callbackForCameraPermission
        requestPermissions(Constants.PERMISSIONS, Constants.CAM_PERMISSION_REQUEST_CODE)
    }

    fun requestStoragePermission(callback: OnPermissionResult) {
        this.callback = callback
        requestPermissions(Constants.PERMISSIONS, Constants.PERMISSION_REQUEST_CODE)
    }

    private fun onBackClick(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
