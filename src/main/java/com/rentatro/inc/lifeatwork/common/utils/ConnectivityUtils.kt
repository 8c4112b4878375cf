/*
 * Checks for an active Wi-Fi or mobile connection through WIFIInternetConnectionDetector. When
 * neither is connected, it shows the app's custom error dialog with a single OK button and then
 * reports false.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.content.Context

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.configuration.WIFIInternetConnectionDetector

/**
 * Use for check connectivity
 */
object ConnectivityUtils {

    /**
     * Function for check internet connectivity
     *
     * @return true if connected else false
     */
    fun checkInternetConnectivity(context: Context): Boolean {
        val wiFiInternetConnectionDetector = WIFIInternetConnectionDetector(context)

        if (wiFiInternetConnectionDetector.checkMobileInternetConn()) {
            return true
        } else {
            val errorText = context.getString(R.string.error)
            val internetMessage = context.getString(R.string.NoInternet)
            val okText = context.getString(R.string.ok)
            // The dialog is shown as a side effect, so a caller that receives false need not show
            // its own no-internet message; both button callbacks do nothing.
            AlertUtils.showAlert(
                context, errorText,
                internetMessage, rightButtonText = okText, leftButtonText = "",
                iCustomAlertDialog = object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomRightButton() {
                    }

                    override fun onClickCustomLeftButton() {
                    }
                })

            return false
        }
    }
}
