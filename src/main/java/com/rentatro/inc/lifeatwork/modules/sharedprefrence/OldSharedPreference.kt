/*
 * Keeps boolean flags in both the default shared preferences and the "Mobi" file used by
 * SharedPrefHelper. Each write goes to both stores, and each read copies the default value across.
 */
package com.rentatro.inc.lifeatwork.modules.sharedprefrence

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class OldSharedPreference(private val context: Context) {
    private var sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Reads the flag from the default preferences and copies it into [SharedPrefHelper].
     */
    fun getBool(key: String): Boolean {
        // A missing key reads as false, and that false is then written into the other store as
        // well.
        val b = sharedPref.getBoolean(key, false)
        SharedPrefHelper(context).saveBool(key, b)
        return b
    }

    fun saveBool(key: String, showTutorial: Boolean) {
        SharedPrefHelper(context).saveBool(key, showTutorial)
        val edit: SharedPreferences.Editor? = sharedPref.edit()
        edit?.putBoolean(key, showTutorial)?.apply()
    }
}
