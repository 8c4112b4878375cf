/*
 * Shows the registration welcome screen and sends the begin button to the registration options
 * screen. When started with a true "loggedout" extra, it first flags the session-timeout message
 * and shows a session-expired alert. Pressing back closes the whole task instead of returning to
 * an earlier screen.
 */
package com.rentatro.inc.lifeatwork.modules.registration.welcome

import android.annotation.SuppressLint
import android.os.Bundle
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.AlertUtils
import com.rentatro.inc.lifeatwork.databinding.ActivityBeginRegistrationBinding
import com.rentatro.inc.lifeatwork.modules.registration.registrationoptions.RegistrationOptionsActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class BeginRegistrationActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the views exist
     * before fonts and the click listener are set.
     */
    private val binding: ActivityBeginRegistrationBinding by lazy {
        ActivityBeginRegistrationBinding.inflate(layoutInflater)
    }

    /**
     * The lint check is suppressed because super.onBackPressed is never called; finishAffinity
     * ends this activity and those below it in the same task.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finishAffinity()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if(intent.hasExtra("loggedout")
            && intent.getBooleanExtra("loggedout",false)){
            SharedPrefHelper(context).saveBool("isSessionTimeoutMessageShowing",true)
            AlertUtils.setAlertBox(
                this,
                resources.getString(R.string.session_expired_title),
                resources.getString(
                    R.string.session_expired_message
                ),
                getString(R.string.ok),
                false,
                0
            )
        }
        binding.textBody.typeface = getOpenSansSemiBold(context)
        binding.btnBeginRegistration.typeface = getSFProRegular(this)
        binding.btnBeginRegistration.setOnClickListener {
            launchActivity(RegistrationOptionsActivity::class.java, null, false, true)
        }
    }

}
