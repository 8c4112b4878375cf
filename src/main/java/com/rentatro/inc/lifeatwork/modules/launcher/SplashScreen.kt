/*
 * Shows the splash layout and, after a fixed delay, routes the user to the next screen. onCreate
 * records whether the launching intent marked a logout, then posts a runnable on a main-thread
 * Handler. When it fires, a RootBeer check sends rooted devices to JailBreakActivity; otherwise
 * the stored "Registered" flag chooses registration or login, and the logout flag is passed along.
 */
package com.rentatro.inc.lifeatwork.modules.launcher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.modules.jailbreak.JailBreakActivity
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.OldSharedPreference
import com.scottyab.rootbeer.RootBeer

class SplashScreen : BaseActivity() {
    private var delayHandler: Handler? = null
    /**
     * Taken from the launching intent's "loggedout" extra and forwarded to the next screen; false
     * when the extra is absent.
     */
    private var isLoggedOut: Boolean = false

    // Splash screen delay in milliseconds
    private val splashDelay: Long = 2000

    // Runnable posted after the splash delay
    private val mRunnable: Runnable = Runnable { proceedFromSplash() }

    private fun proceedFromSplash() {
        // Skips navigation if the activity is already finishing when the delayed runnable fires.
        if (isFinishing) return
        val rootBeer = RootBeer(context)
        if ("PROD".equals("PROD", ignoreCase = true) && rootBeer.isRooted) {
            launchActivity(JailBreakActivity::class.java, null, true, true)
        } else {
            // A false "Registered" flag leads to registration; otherwise login. Both branches call
            // finish so Back does not return to the splash.
            if (!OldSharedPreference(this@SplashScreen).getBool("Registered")) {
                val intent = Intent(this@SplashScreen, BeginRegistrationActivity::class.java)
                intent.putExtra("loggedout", isLoggedOut)
                this.startActivity(intent)
                finish()
            } else {
                val intent = Intent(this@SplashScreen, LoginActivity::class.java)
                intent.putExtra("loggedout", isLoggedOut)
                this.startActivity(intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen_new)
        val progressContainer = findViewById<ProgressBar>(R.id.splashProgressBar)
        progressContainer.setVisibility(View.INVISIBLE)
        if (getIntent().hasExtra("loggedout"))
        {
            // Comparing with true turns the nullable result into a plain Boolean.
            isLoggedOut = getIntent()?.getBooleanExtra("loggedout",false) == true
        }else{
            isLoggedOut =false
        }
        // Navigate with delay
        delayHandler = Handler(Looper.getMainLooper())
        // Because the Handler uses the main looper, proceedFromSplash runs on the UI thread about
        // 2000 ms after onCreate.
        delayHandler!!.postDelayed(mRunnable, splashDelay)
    }
}
