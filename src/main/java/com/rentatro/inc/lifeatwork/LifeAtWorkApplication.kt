/*
 * Sets up the app at start-up and runs an inactivity timer that logs the user out. onCreate stores
 * the application context, installs MultiDex, creates the shared preferences helper and configures
 * Retrofit with four bundled certificates. Each user interaction calls startUserSession, which
 * cancels the running timer and schedules a new one. The registered LogoutSessionListener is
 * therefore told 590 seconds after the last interaction, unless cancelTimer stops it first. A
 * separate flag, set and read through its own getter and setter, tracks whether the app is in the
 * foreground.
 */
package com.rentatro.inc.lifeatwork

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.LogoutSessionListener
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.utils.Configuration

import java.io.InputStream
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timerTask

open class LifeAtWorkApplication : Application() {


    private lateinit var listener: LogoutSessionListener
    private var sharedPrefHelper : SharedPrefHelper ?= null

    /**
     * 590 seconds, i.e. 590,000 ms.
     */
    private val TIMEOUT_IN_MILLI:Long= TimeUnit.SECONDS.toMillis(590)
    private var timer: Timer? = Timer()
    private var isApplicationRunningForeground = true

    fun onUserInteracted() {
        startUserSession()
    }


    fun cancelTimer() {
        if (timer!=null)
        timer?.cancel()
    }

    /**
     * Must be called before the first scheduled task fires; otherwise the lateinit listener throws
     * when the timer task runs.
     */
    fun registerSessionListener(logoutSessionListener: LogoutSessionListener) {
        this.listener = logoutSessionListener
    }

    companion object {
        var isDomainReachableError = false

        /**
         * Application context for code that gets none, e.g. KeyManager; set first in onCreate.
         */
        lateinit var appContext: Context
            private set
        private var mockPensionData = ""
        private var mockPensionDetailsData = ""
    }
    private fun getCertificate(): Array<InputStream> {
        // Certificate files passed to the Retrofit initializer.
        val certificateFile1 = applicationContext.resources.openRawResource(R.raw.sectigo)
        val certificateFile2 = applicationContext.resources.openRawResource(R.raw.hca)
        val certificateFile3 = applicationContext.resources.openRawResource(R.raw.atlas)
        val certificateFile4 = applicationContext.resources.openRawResource(R.raw.atlas_one)
        // The streams are opened here and handed to the Retrofit initializer, which receives all
        // four in this order.
        return arrayOf(certificateFile1, certificateFile2, certificateFile3,certificateFile4)
    }

    private fun initializeRetrofit() {
        try {
            val certificate = getCertificate()
            Initializer.initRetrofit(
                Configuration.BASE_URL,
                Configuration.IS_HTTPS, Configuration.TIMEOUT,certificate
            )
        } catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        catch (e: Exception){
            e.printStackTrace()
        }

    }
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        try {
            MultiDex.install(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sharedPrefHelper = SharedPrefHelper(this)
        initializeRetrofit()
    }

    fun setApplicationRunning(value: Boolean) {
        isApplicationRunningForeground = value
    }

    fun getApplicationIsRunning(): Boolean {
        return isApplicationRunningForeground
    }

    fun startUserSession() {
        cancelTimer()
        // A cancelled java.util.Timer cannot schedule again, so each restart needs a new instance.
        timer = Timer()
        timer?.schedule(timerTask {
            // Runs on the timer's background thread, not the main thread.
            listener.onSessionLogout()
        }, TIMEOUT_IN_MILLI)
    }
}
