package com.rentatro.inc.lifeatwork.common.configuration

import android.content.Context
import android.net.ConnectivityManager

/**
 * Checks whether a Wi-Fi or mobile data connection is available.
 */
class WIFIInternetConnectionDetector(private val _context: Context) {

    /**
     * Function to check if Wifi or Mobile network is connected
     *
     * @return boolean isConnected
     */
    fun checkMobileInternetConn(): Boolean {
        val connectivityMgr = _context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = connectivityMgr
            .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Wi-Fi is checked first, so mobile data is only queried when Wi-Fi is absent or not
        // connected.
        if (wifi != null && wifi.isConnected) {
            return true
        } else {
            val mobile = connectivityMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // A device without a mobile network entry reports false instead of failing on null.
            return if (mobile != null) mobile.isConnected else false
        }
    }
}
