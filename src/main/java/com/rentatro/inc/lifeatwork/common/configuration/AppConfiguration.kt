package com.rentatro.inc.lifeatwork.common.configuration

import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class AppConfiguration {

    /**
     * Function use for check connect app configuration (LW6,LWC)
     *
     * @param sharedPrefHelper
     * @return configuration type
     */
    fun checkConnectAppConfiguration(sharedPrefHelper: SharedPrefHelper): String {
        val typeApp = sharedPrefHelper.getString("flavor")

        // Only "LW6" and "LWC" are passed through; a missing, empty or unknown flavor falls back
        // to "LW6".
        return if (typeApp == "LW6") {
            "LW6"
        } else if (typeApp == "LWC") {
            "LWC"
        } else {
            "LW6"
        }
    }
}
