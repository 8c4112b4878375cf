/*
 * Holds helpers for web views. clearCookies empties the shared CookieManager. isValid and
 * checkURLLimitation sort URLs into those a web view loads itself and those it can't.
 * appInstalledOrNot and openExternalWebsite decide whether and how a URL is handed to another app
 * through an ACTION_VIEW intent.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.URLUtil
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils

/**
 * Helpers for the app's web views: cookie clean-up and deciding where a URL is opened.
 */
class WebViewUtils(context: Context) {
    private val tag: String = WebViewUtils::class.java.simpleName

    /**
     * Removes every WebView cookie, so no portal session survives a logout.
     */
    fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        // Both removals run without a callback, and flush then writes the cookie store's state to
        // storage.
        cookieManager.removeAllCookies(null)
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
    }

    /**
     * True for a URL a pop-up window cannot show in the app: anything that is neither a web page
     * nor a blob download, e.g. a script-written about:blank page or a javascript:/data: URL.
     */
    fun checkURLLimitation(url: String): Boolean {
        return !isValid(url) && !url.startsWith("blob")
    }

    /**
     * True for an http or https URL with a host, i.e. a page the web view can load itself.
     */
    fun isValid(url: String): Boolean {
        if (!URLUtil.isNetworkUrl(url)) return false
        return !Uri.parse(url).host.isNullOrEmpty()
    }

    /**
     * True when an installed app handles the URL, e.g. an app link whose scheme is the app's
     * package name.
     */
    fun appInstalledOrNot(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // This resolves against the package manager without starting anything; null means no
        // activity accepts the intent.
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * Opens the URL outside the app (browser, Play Store, ...).
     */
    fun openExternalWebsite(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.e(tag, "No app can open $url")
        }
    }
}
